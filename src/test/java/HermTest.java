/*
 * Evaluates the Hermite interpolant built from the default values and slopes at x = 1.5, with n =
 * 2.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HermTest {

  @Test
  public void interpolatesTheDefaultValuesAndSlopes() throws Exception {
    String out = new Driver("Herm").set("n =", "2").set("point x", "1.5").click("Start");
    assertTrue(out, out.contains("H(1.5)= 0.5118277"));
  }
}
