/*
 * Runs Powe with tolerance 1e-4 and checks the dominant eigenvalue with its iteration number, the
 * scaling of a negative largest entry and the refusal of order eleven.
 */
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

public class PoweTest {

  /**
   * Only the tolerance is fixed here; the order, cap, matrix and starting vector come from each
   * test.
   */
  private String run(String n, String iterations, String a, String x) throws Exception {
    return new Driver("Powe").set("Dimension", n).set("Iterations", iterations)
        .set("Tolerance", "1e-4").set("A(i,j)", a).set("X(i)", x).click("Start");
  }

  @Test
  public void findsTheDominantEigenvalue() throws Exception {
    // From the start vector (1, 1, 1) the estimate reaches 6.000418585 within 1e-4 on iteration
    // 13.
    String out = run("3", "50", "-4, 14, 0, -5, 13, 0, -1, 0, 2", "1,1,1");
    assertTrue(out, out.contains("The eigenvalue = 6.000418585 to tolerance = 1.0E-4\n"
        + "obtained on iteration number = 13"));
  }

  @Test
  public void scalesANegativeLargestEntryToOne() throws Exception {
    // With A = diag(2, 1) and x = (-1, 0), one step gives Ax = (-2, 0), whose largest entry is
    // negative; dividing by it gives (1, 0) and the eigenvalue 2 on the first iteration.
    String out = run("2", "1", "2,0,0,1", "-1,0");
    assertTrue(out, out.contains("The eigenvalue = 2.000000000 to tolerance = 1.0E-4\n"
        + "obtained on iteration number = 1"));
  }

  @Test
  public void reportsMoreEquationsThanItHolds() throws Exception {
    // A full 11x11 matrix of 121 values is given, so the order is what the run must refuse.
    String out = run("11", "50", String.join(",", Collections.nCopies(121, "1")), "1,1,1");
    assertTrue(out, out.startsWith("Dimension is greater than matrix entered"));
  }
}
