/*
 * Runs SDouble with x from 0.1 to 0.5 and M = N = 5, and checks the printed double integral.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SDoubleTest {

  @Test
  public void integratesTheDefaultFunction() throws Exception {
    String out = new Driver("SDouble").set("A =", "0.1").set("B =", "0.5").set("M =", "5")
        .set("N =", "5").click("Start");
    assertTrue(out, out.contains("and 0.1 to 0.5 is 0.033305461"));
  }
}
