/*
 * Runs Pade with m = 2 and n = 3, checking the Q and P rows, and checks the bare Error for inputs
 * past its arrays; program() lets PadesTest reuse it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

public class PadeTest {

  /** The program under test; PadesTest runs these tests on its twin. */
  String program() {
    return "Pade";
  }

  @Test
  public void buildsTheRationalApproximation() throws Exception {
    String out = new Driver(program()).set("m =", "2").set("n =", "3").click("Start");
    assertTrue(out, out.contains("Q[m]\n1.00000000    0.40000000    0.05000000    \n"));
    // Q has m + 1 = 3 coefficients and P has n + 1 = 4, both starting with 1.
    assertTrue(out, out.contains("P[n]\n1.00000000    -0.60000000    0.15000000    -0.01666667"));
  }

  @Test
  public void reportsDegreesAndCoefficientsPastItsArrays() throws Exception {
    // m = 0 with n = 7, and twelve A(i) values with m = 2 and n = 3, must each give exactly the
    // text Error.
    assertEquals("Error", new Driver(program()).set("m =", "0").set("n =", "7").click("Start"));
    assertEquals("Error", new Driver(program()).set("m =", "2").set("n =", "3")
        .set("A(i)", String.join(",", Collections.nCopies(12, "1"))).click("Start"));
  }
}
