/*
 * Runs NewtD on its default nodes and values, checks P(1.5), and checks the refusal of a degree
 * past the listed points.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NewtDTest {

  @Test
  public void interpolatesTheDefaultValues() throws Exception {
    String out = new Driver("NewtD").set("n =", "4").set("point x", "1.5").click("Start");
    assertTrue(out, out.contains("P(1.5)= 0.5118200"));
  }

  @Test
  public void reportsADegreeAboveThePointsListed() throws Exception {
    // n = 5 needs six nodes, Xo to X5, more than the default list is expected to hold.
    String out = new Driver("NewtD").set("n =", "5").set("point x", "1.5").click("Start");
    assertTrue(out, out.startsWith("Values must be entered for Xo, X1, X2,..,Xn."));
  }
}
