/*
 * Runs RungDef on its default system over [0, 0.5] and checks the final row, then checks that a
 * malformed F2 stops the run; program() lets RungeDefTest reuse it.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RungDefTest {

  /** The program under test; RungeDefTest runs these tests on its twin. */
  String program() {
    return "RungDef";
  }

  @Test
  public void solvesTheDefaultSystem() throws Exception {
    String out = new Driver(program()).set("Alpha1", "0").set("Alpha2", "0").set("N =", "5")
        .set("A =", "0").set("B =", "0.5").click("Start");
    assertTrue(out, out.contains(" 0.500000000\t1.793507490\t1.014402417"));
  }

  @Test
  public void reportsAnInvalidSecondFunction() throws Exception {
    // In x1 +* x2 the '*' is the fifth character, so the parse message names column 5, and no
    // result row may follow.
    String out = new Driver(program()).set("F2", "x1 +* x2").set("Alpha1", "0").set("Alpha2", "0")
        .set("N =", "5").set("A =", "0").set("B =", "0.5").click("Start");
    assertTrue(out, out.startsWith("Unexpected \"*\" at column 5."));
    assertFalse(out, out.contains("0.500000000"));
  }
}
