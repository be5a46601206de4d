/*
 * Runs Newtons on cos x - x from pi/4 and checks the first three iterates and the stop at
 * iteration 3.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NewtonsTest {

  @Test
  public void findsTheRootOfCosXMinusX() throws Exception {
    String out = new Driver("Newtons").set("Point Po", "0.7853981635").set("TOL", "1e-7")
        .set("No Iterations", "20").click("Start");
    // The iterates shrink toward 0.739085133, and tolerance 1e-7 is met at the third one.
    assertTrue(out, out.contains(" 1\t0.739536134\t"));
    assertTrue(out, out.contains(" 2\t0.739085178\t"));
    assertTrue(out, out.contains(" 3\t0.739085133\t"));
    assertTrue(out, out.contains("No of Iterations 3 "));
  }
}
