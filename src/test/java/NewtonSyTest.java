/*
 * Runs NewtonSy from (0.1, 0.1, -0.1) with tolerance 1e-5 and expects iteration 5 to give (0.5, 0,
 * -0.523598776).
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NewtonSyTest {

  @Test
  public void solvesTheDefaultSystem() throws Exception {
    String out = new Driver("NewtonSy").set("Approx X", "0.1").set("Approx Y", "0.1")
        .set("Approx Z", "-0.1").set("Iterations", "10").set("TOL", "1e-5").click("Start");
    assertTrue(out, out.contains("Iteration 5 gives solution:\n"
        + "0.500000000\t0.000000000\t-0.523598776"));
  }
}
