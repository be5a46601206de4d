/*
 * Iterates the default g from 1.5 with tolerance 1e-9 and a cap of 30, expecting 11 iterations and
 * the fixed point 1.365230013.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FixedptTest {

  @Test
  public void findsTheFixedPointOfTheDefaultG() throws Exception {
    String out = new Driver("Fixedpt").set("Point Po", "1.5").set("TOL", "1e-9")
        .set("No Iterations", "30").click("Start");
    assertTrue(out, out.contains("No of Iterations 11 "));
    assertTrue(out, out.contains("Approximation solution 1.365230013"));
  }
}
