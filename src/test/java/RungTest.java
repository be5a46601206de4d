import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RungTest {

  /** The program under test; RungeTest runs these tests on its twin. */
  String program() {
    return "Rung";
  }

  @Test
  public void solvesTheDefaultProblem() throws Exception {
    // N = 10 over [0, 2] gives h = 0.2; row 10 is t = 2.
    String out = new Driver(program()).set("A =", "0").set("B =", "2").set("N =", "10")
        .set("Condition", "0.5").click("Start");
    assertTrue(out, out.contains(" 10\t2.000000000\t5.305363001"));
  }
}
