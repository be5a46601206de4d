/*
 * Runs FFT with m = 2 on its default values, checks the a and b coefficient lists, and checks that
 * bad values of m are refused.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FFTTest {

  @Test
  public void transformsTheDefaultValues() throws Exception {
    String out = new Driver("FFT").set("m =", "2").click("Start");
    assertTrue(out, out.contains("a(m)\n\n        -12.33700550\n          9.86960440\n"
        + "         -7.40220330\n\nCoefficients b(1), ..., b(m-1)\n\n          4.93480220\n"));
  }

  /**
   * click waits on the Swing event thread, so a click that never ends would hang; the 20-second
   * timeout fails the test instead.
   */
  @Test(timeout = 20000)
  public void rejectsADegreeThatIsNotAPowerOfTwoOrAboveThirtyTwo() throws Exception {
    Driver fft = new Driver("FFT");
    // 3 is not a power of two and 64 is above 32; both clicks, on one program instance, must start
    // with the same message.
    String out = fft.set("m =", "3").click("Start");
    assertTrue(out, out.startsWith("Number must be a power of 2, at most 32."));
    out = fft.set("m =", "64").click("Start");
    assertTrue(out, out.startsWith("Number must be a power of 2, at most 32."));
  }
}
