/*
 * Runs Simpson on sin(x) over [0, pi], checking the integral for N = 20 and the refusal of an odd
 * N.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SimpsonTest {

  @Test
  public void integratesSinOverTheHalfTurn() throws Exception {
    String out = new Driver("Simpson").set("Function", "sin(x)").set("N =", "20")
        .set("endPoint A", "0").set("endPoint B", "3.141592653589793").click("Start");
    assertTrue(out, out.contains("The integral of F from 0.0 to 3.141592653589793 is 2.000006784"));
  }

  @Test
  public void rejectsAnOddNumberOfSubintervals() throws Exception {
    // With N = 3 the whole text area must be the even-N message, with no integral after it.
    String out = new Driver("Simpson").set("Function", "sin(x)").set("N =", "3")
        .set("endPoint A", "0").set("endPoint B", "3.141592653589793").click("Start");
    assertEquals("N must be even \n", out);
  }
}
