/*
 * Runs the Bisect program through Driver with an interval, a tolerance and an iteration cap, then
 * checks the text area for the iteration count, the approximate root or the sign-change refusal.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BisectTest {

  /**
   * Types the default cubic into the Function field itself, so each test states its f rather than
   * relying on the field's starting text.
   */
  private String run(String a, String b, String tol, String n) throws Exception {
    return run("(x + 4.0)*x^2 - 10.0", a, b, tol, n);
  }

  private String run(String f, String a, String b, String tol, String n) throws Exception {
    return new Driver("Bisect").set("Function", f).set("Point A", a).set("Point B", b)
        .set("TOL", tol).set("No Iterations", n).click("Start");
  }

  @Test
  public void findsTheRootOfTheDefaultCubic() throws Exception {
    String out = run("1", "2", "0.0001", "20");
    assertTrue(out, out.contains("No of Iterations 14"));
    assertTrue(out, out.contains("Approximation solution 1.365173340"));
  }

  @Test
  public void refusesAnIntervalWithoutASignChange() throws Exception {
    String out = run("2", "3", "0.0001", "20");
    assertTrue(out, out.contains("f(a) and f(b) have same sign"));
  }

  @Test
  public void stopsAtAnExactRoot() throws Exception {
    // x-1.5 has its root at 1.5, the midpoint of [1, 2], so even with a cap of one iteration the
    // run must report that root and no tolerance warning.
    String out = run("x-1.5", "1", "2", "0.00001", "1");
    assertTrue(out, out.contains("No of Iterations 1 "));
    assertTrue(out, out.contains("Approximation solution 1.500000000"));
    assertTrue(out, !out.contains("not within tolerance"));
  }
}
