/*
 * Runs Clamped with n = 3 and two end derivatives, and checks a fitted row, the message for too
 * few f(x) values and the bare Error for too many nodes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

public class ClampedTest {

  @Test
  public void fitsTheClampedSpline() throws Exception {
    // The asserted row is index 0; its first two values match f(Xo) and the f '(Xo) typed here,
    // rounded to seven places.
    String out = new Driver("Clamped").set("n =", "3").set("f '(Xo)", "3.58502082")
        .set("f '(Xn)", "2.16529366").click("Start");
    assertTrue(out, out.contains("\n0\t-0.6204996\t3.5850208\t-2.1498408\t-0.4907741\n"));
  }

  @Test
  public void reportsTooFewValuesAndTooManyNodes() throws Exception {
    // For n = 3 the f(x) list needs four values, Xo through X3, but only three are given.
    String out = new Driver("Clamped").set("n =", "3").set("f '(Xo)", "3.58502082")
        .set("f '(Xn)", "2.16529366")
        .set("f(x) values", "-0.62049958, -0.28398668, 0.00660095").click("Start");
    assertTrue(out, out.startsWith("Values must be entered for f(x) at Xo, X1, X2,..,Xn."));
    // n = 26 with 27 Xo values must give exactly the text Error and no table.
    assertEquals("Error", new Driver("Clamped").set("n =", "26").set("f '(Xo)", "0")
        .set("f '(Xn)", "0").set("Xo", String.join(",", Collections.nCopies(27, "1")))
        .click("Start"));
  }
}
