/*
 * Runs Trapez from 0 to 1 and checks two table rows.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TrapezTest {

  @Test
  public void solvesTheDefaultStiffProblem() throws Exception {
    String out = new Driver("Trapez").set("A =", "0").set("B =", "1").set("Condition", "-1")
        .set("M =", "10").set("N =", "5").set("Tolerance", "1e-6").click("Start");
    // The leading newline and space pin the start of a row, and the trailing tab leaves later
    // columns unchecked.
    assertTrue(out, out.contains("\n 0.200000000\t-0.141496851\t"));
    assertTrue(out, out.contains("\n 1.000000000\t0.993772555\t"));
  }
}
