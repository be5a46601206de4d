/*
 * Runs SorA with omega 1.25, checking a converging three-equation system and a two-equation system
 * with a zero on the diagonal.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SorATest {

  @Test
  public void solvesBySuccessiveOverRelaxation() throws Exception {
    // Twelve values make the 3x4 augmented matrix, three coefficients then the right side per row;
    // (3, 4, -5) solves all three rows.
    String out = new Driver("SorA").set("Equations", "3").set("Omega", "1.25")
        .set("Iterations", "25").set("Tolerance", "0.004")
        .set("A(i,j)", "4,3,0,24,3,4,-1,30,0,-1,4,-24").set("Initial", "1,1,1").click("Start");
    assertTrue(out, out.contains("3.000049804    4.000258578    -5.000348648    \n"
        + "using 7 iterations"));
  }

  @Test
  public void doesNotConvergeOnAZeroDiagonal() throws Exception {
    // The rows are (0, 1 | 0) and (1, 1 | 2); the first diagonal entry is zero, so the run is
    // expected to hit the cap of 25 iterations.
    String out = new Driver("SorA").set("Equations", "2").set("Omega", "1.25")
        .set("Iterations", "25").set("Tolerance", "0.004").set("A(i,j)", "0,1,0,1,1,2")
        .set("Initial", "0,0").click("Start");
    assertTrue(out, out.startsWith("Maximum Number of Iterations Exceeded."));
  }
}
