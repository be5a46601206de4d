/*
 * Runs Sym on dimension 3 and checks the reported eigenvalue, tolerance and iteration number.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SymTest {

  @Test
  public void findsTheDominantEigenvalue() throws Exception {
    String out = new Driver("Sym").set("Dimension", "3").set("Iterations", "25")
        .set("Tolerance", "1e-4").click("Start");
    // 1.0E-4 is how Java prints the double 0.0001.
    assertTrue(out, out.contains("The eigenvalue = 5.999999911 to tolerance = 1.0E-4\n"
        + "obtained on iteration number = 14"));
  }
}
