/*
 * Runs GSca on the default four-equation system and checks the solution, the interchange count and
 * the logical row order, then the refusals for five and eleven equations.
 */
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

public class GScaTest {

  @Test
  public void solvesTheDefaultSystem() throws Exception {
    String out = new Driver("GSca").set("Equations", "4").click("Start");
    // Same solution as GPiv, but with two interchanges and a different logical order, 3 2 4 1.
    assertTrue(out, out.contains("-7.0000    3.0000    2.0000    2.0000    \n\n"
        + "with 2 row interchange(s)\n\n"
        + "The rows have been logically re-ordered ro:\n3    2    4    1"));
  }

  @Test
  public void reportsTooFewValuesAndTooManyEquations() throws Exception {
    Driver program = new Driver("GSca");
    String out = program.set("Equations", "5").click("Start");
    assertTrue(out, out.startsWith("Values must be entered for matrix."));
    // Eleven equations with a full 11 x 12 = 132 values draw the same values message as too few
    // values.
    out = program.set("Equations", "11")
        .set("Matrix", String.join(",", Collections.nCopies(132, "1"))).click("Start");
    assertTrue(out, out.startsWith("Values must be entered for matrix."));
  }
}
