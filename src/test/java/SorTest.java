/*
 * Runs Sor on a converging system, on bad input followed by good input on the same instance, on a
 * zero diagonal and on order eleven, checking the text area each time.
 */
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

public class SorTest {

  @Test
  public void solvesBySuccessiveOverRelaxation() throws Exception {
    // Twelve values make the 3x4 augmented matrix, rows (4, 3, 0 | 24), (3, 4, -1 | 30) and (0,
    // -1, 4 | -24), with solution (3, 4, -5).
    String out = new Driver("Sor").set("Equations", "3").set("Omega", "1.25")
        .set("Iterations", "25").set("Tolerance", "0.004")
        .set("A(i,j)", "4,3,0,24,3,4,-1,30,0,-1,4,-24").set("Homogeneous", "1,1,1").click("Start");
    assertTrue(out, out.contains("3.000049804    4.000258578    -5.000348648    \n"
        + "using 7 iterations"));
  }

  @Test
  public void forgetsAnEarlierBadInput() throws Exception {
    // Two matrix values for three equations and a non-numeric start vector must make the first
    // click report Error.
    Driver sor = new Driver("Sor").set("Equations", "3").set("Omega", "1.25")
        .set("Iterations", "25").set("Tolerance", "0.004").set("A(i,j)", "1,2")
        .set("Homogeneous", "abc");
    assertTrue(sor.click("Start").contains("Error"));
    // The same instance then gets a valid system; the expected solution after 14 iterations shows
    // the earlier bad input is not reused.
    String out = sor.set("Omega", "1.1").set("Iterations", "100").set("Tolerance", "1e-6")
        .set("A(i,j)", "3,-1,1,1,3,6,2,0,3,3,7,4").set("Homogeneous", "0,0,0").click("Start");
    assertTrue(out, out.contains("0.035087540    -0.236841951    0.657894753    \n"
        + "using 14 iterations"));
  }

  @Test
  public void doesNotConvergeOnAZeroDiagonal() throws Exception {
    // The rows are (0, 1 | 0) and (1, 1 | 2); with a zero first diagonal entry the test expects
    // the cap of 25 iterations to be hit.
    String out = new Driver("Sor").set("Equations", "2").set("Omega", "1.25")
        .set("Iterations", "25").set("Tolerance", "0.004").set("A(i,j)", "0,1,0,1,1,2")
        .set("Homogeneous", "0,0").click("Start");
    assertTrue(out, out.startsWith("Maximum Number of Iterations Exceeded."));
  }

  @Test
  public void reportsMoreEquationsThanItHolds() throws Exception {
    // Eleven equations with a full 11 x 12 = 132 values still draw the values message.
    String out = new Driver("Sor").set("Equations", "11").set("Omega", "1.25")
        .set("Iterations", "25").set("Tolerance", "0.004")
        .set("A(i,j)", String.join(",", Collections.nCopies(132, "1"))).set("Homogeneous", "0")
        .click("Start");
    assertTrue(out, out.startsWith("Values must be entered for matrix."));
  }
}
