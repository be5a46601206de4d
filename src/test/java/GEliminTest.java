/*
 * Runs GElimin on its default four-equation system, checks the solution with one row interchange,
 * and checks that five equations are refused.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GEliminTest {

  @Test
  public void solvesTheDefaultSystem() throws Exception {
    String out = new Driver("GElimin").set("Equations", "4").click("Start");
    assertTrue(out, out.contains("-7.0000    3.0000    2.0000    2.0000    \n\n"
        + "with 1 row interchange(s)"));
  }

  @Test
  public void reportsTooFewMatrixValues() throws Exception {
    // Five equations need 5 x 6 = 30 values, but the Matrix field keeps its default text, which
    // the test expects to be too short.
    String out = new Driver("GElimin").set("Equations", "5").click("Start");
    assertTrue(out, out.startsWith("Values must be entered for matrix."));
  }
}
