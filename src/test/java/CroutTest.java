/*
 * Solves a four-by-four tridiagonal system given as diagonal, lower, upper and right-hand-side
 * lists; program() lets a subclass run the same test on another class.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CroutTest {

  /** The program under test; CroutTridTest runs these tests on its twin. */
  String program() {
    return "Crout";
  }

  @Test
  public void solvesATridiagonalSystem() throws Exception {
    // A 4x4 tridiagonal matrix has four diagonal entries and three on each side of it, so the
    // lower and upper lists hold three values each.
    String out = new Driver(program()).set("Dimmension", "4")
        .set("Enter diadonal", "0.5,0.8,1,-2").set("Enter lower", "0.35,0.25,1")
        .set("Enter upper", "0.25,0.4,0.5").set("Enter las", "0.35,0.77,-0.5,-2.25").click("Start");
    assertTrue(out, out.contains("-0.0935780    1.5871560    -1.1674312    0.5412844"));
  }
}
