/*
 * Runs Cheby with m = 1 and n = 2, leaving the other fields as shown, and checks the printed Q and
 * P coefficient rows.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChebyTest {

  @Test
  public void buildsTheRationalApproximation() throws Exception {
    String out = new Driver("Cheby").set("m =", "1").set("n =", "2").click("Start");
    assertTrue(out, out.contains("Q(i):\n1.000000000    0.320156819    \n"));
    assertTrue(out, out.contains("P(i):\n1.085126337    -0.681518042    0.083458426    \n"));
  }
}
