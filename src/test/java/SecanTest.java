/*
 * Runs Secan on cos x - x from 0.5 and pi/4 with tolerance 1e-8, expecting 6 iterations and the
 * root 0.739085133.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SecanTest {

  @Test
  public void findsTheRootOfCosXMinusX() throws Exception {
    String out = new Driver("Secan").set("Point P0", "0.5").set("Point P1", "0.785398163397")
        .set("TOL", "1e-8").set("No Iterations", "20").click("Start");
    assertTrue(out, out.contains("No of Iterations 6 "));
    assertTrue(out, out.contains("Approximation solution P = 0.739085133"));
  }
}
