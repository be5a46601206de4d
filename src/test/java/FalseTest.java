/*
 * Runs False on a bracket around the root of cos x - x and on a bracket with no sign change;
 * program() lets FalsesTest run the same tests on its twin.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FalseTest {

  /** The program under test; FalsesTest runs these tests on its twin. */
  String program() {
    return "False";
  }

  /**
   * Tolerance 1e-8 and a cap of 20 iterations are fixed, so only the two end points vary.
   */
  private String run(String p0, String p1) throws Exception {
    return new Driver(program()).set("Point P0", p0).set("Point P1", p1).set("TOL", "1e-8")
        .set("No Iterations", "20").click("Start");
  }

  @Test
  public void findsTheRootOfCosXMinusX() throws Exception {
    // 0.785398163397 is pi/4; cos x - x is positive at 0.5 and negative at pi/4, so the bracket
    // holds the root near 0.739.
    String out = run("0.5", "0.785398163397");
    assertTrue(out, out.contains("No of Iterations 6 "));
    assertTrue(out, out.contains("Approximation solution P = 0.739085133"));
  }

  @Test
  public void refusesABracketWithoutASignChange() throws Exception {
    String out = run("1", "2");
    assertTrue(out, out.contains("F(P0) and F(P1) have same sign"));
  }
}
