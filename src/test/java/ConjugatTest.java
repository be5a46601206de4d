/*
 * Runs Conjugat on its default system and on order eleven, checking the solution with its
 * iteration count or the dimension message.
 */
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

public class ConjugatTest {

  @Test
  public void solvesTheDefaultSystem() throws Exception {
    // The three-equation system is expected to reach (3, 4, -5) in three iterations, as many as
    // its order.
    String out = new Driver("Conjugat").set("Equations", "3").set("Iterations", "10")
        .set("Tolerance", "1e-6").click("Start");
    assertTrue(out, out.contains("3.000000000    4.000000000    -5.000000000    \n"));
    assertTrue(out, out.contains("using 3 iterations"));
  }

  @Test
  public void reportsMoreEquationsThanItHolds() throws Exception {
    // A(i,j) gets 11 x 12 = 132 values and C(i,j) gets 11 x 11 = 121, so only the order of eleven
    // is out of range.
    String out = new Driver("Conjugat").set("Equations", "11").set("Iterations", "10")
        .set("Tolerance", "1e-6").set("A(i,j)", String.join(",", Collections.nCopies(132, "1")))
        .set("C(i,j)", String.join(",", Collections.nCopies(121, "1"))).click("Start");
    assertTrue(out, out.startsWith("Dimension is greater than matrix entered"));
  }
}
