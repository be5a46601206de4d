import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BisectTest {

  private String run(String a, String b, String tol, String n) throws Exception {
    return new Driver("Bisect").set("Point A", a).set("Point B", b).set("TOL", tol)
        .set("No Iterations", n).click("Start");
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
}
