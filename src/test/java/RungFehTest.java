/*
 * Runs RungFeh over [0, 2] with step sizes between 0.01 and 0.25, checking the row at t = 2, and
 * checks that an undefined function ends with the minimal-step message.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RungFehTest {

  @Test
  public void solvesTheDefaultProblem() throws Exception {
    String out = new Driver("RungFeh").set("A =", "0").set("B =", "2").set("Condition", "0.5")
        .set("Hmin", "0.01").set("Hmax", "0.25").set("Tolerance", "1e-5").click("Start");
    assertTrue(out, out.contains("\n 2.000000000\t5.305489627\t"));
  }

  /**
   * y/t is 0/0 at t = 0 with y(0) = 0, so no step can be accepted; the timeout fails the test if
   * the step loop never stops.
   */
  @Test(timeout = 20000)
  public void stopsWhenTheFunctionIsUndefined() throws Exception {
    String out = new Driver("RungFeh").set("Function", "y/t").set("A =", "0").set("B =", "2")
        .set("Condition", "0").set("Hmin", "0.01").set("Hmax", "0.25").set("Tolerance", "1e-5")
        .click("Start");
    assertTrue(out, out.endsWith("Minimal H exceeded\n"));
  }
}
