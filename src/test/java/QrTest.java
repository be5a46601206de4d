/*
 * Runs Qr on symmetric tridiagonal matrices given as diagonal and off-diagonal lists, checking the
 * eigenvalues printed; program() and offDiagonal let QrATest reuse the tests.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QrTest {

  /** The program under test; QrATest runs these tests on its twin. */
  String program() {
    return "Qr";
  }

  /** Qr's off-diagonal list starts with B[0], which is never read. */
  String offDiagonal(String entries) {
    return "0," + entries;
  }

  /**
   * Tolerance 1e-5 is fixed, and each test's off-diagonal list goes through offDiagonal before it
   * is typed.
   */
  private String run(String n, String iterations, String diagonal, String off) throws Exception {
    return new Driver(program()).set("Dimension", n).set("Iterations", iterations)
        .set("Tolerance", "1e-5").set("Diagonal", diagonal).set("Off diagonal", offDiagonal(off))
        .click("Start");
  }

  @Test
  public void findsTheEigenvaluesOfATridiagonalMatrix() throws Exception {
    // Three on the diagonal and ones beside it give eigenvalues 3 + sqrt 2, 3 and 3 - sqrt 2,
    // about 4.414, 3 and 1.586; the last two are printed as a pair.
    String out = run("3", "30", "3,3,3", "1,1");
    assertTrue(out, out.contains("Eigenvalue = 4.414213562"));
    assertTrue(out, out.contains("The last two eigenvalues are: 3.00000000000014       "
        + "1.5857864376269064"));
  }

  @Test
  public void takesTheLargestOrder() throws Exception {
    // Order ten, which the test name calls the largest, with diagonal 1 to 10 and unit
    // off-diagonals; three of its eigenvalues are asserted.
    String out = run("10", "100", "1,2,3,4,5,6,7,8,9,10", "1,1,1,1,1,1,1,1,1");
    assertTrue(out, out.contains("Eigenvalue = 10.746194183"));
    assertTrue(out, out.contains("Eigenvalue = 2.961058884"));
    assertTrue(out, out.contains("       0.253805817"));
  }
}
