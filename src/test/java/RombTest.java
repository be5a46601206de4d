/*
 * Integrates sin(x) from 0 with N = 6 and endpoint B at its default; the row pi/2, 2pi/3 and the
 * final 2, the integral over [0, pi], are checked.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RombTest {

  @Test
  public void integratesSinOverTheHalfTurn() throws Exception {
    String out = new Driver("Romb").set("Function", "sin(x)").set("N =", "6")
        .set("endPoint A", "0").click("Start");
    assertTrue(out, out.contains("\n1.570796327\t2.094395102\t\n"));
    assertTrue(out, out.trim().endsWith("\t2.000000000"));
  }
}
