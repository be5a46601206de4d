/*
 * Runs Extra over [0, 2] with step sizes between 0.01 and 0.25 and tolerance 1e-10, and checks the
 * row at t = 2.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExtraTest {

  @Test
  public void solvesTheDefaultProblem() throws Exception {
    String out = new Driver("Extra").set("A =", "0").set("B =", "2").set("Condition", "0.5")
        .set("Hmin", "0.01").set("Hmax", "0.25").set("Tolerance", "1e-10").click("Start");
    assertTrue(out, out.contains("\n 2.000000000\t5.305471951\t"));
  }
}
