/*
 * Runs Gauss on its default three-equation system, expecting an iterate near (1, 2, -1) after 27
 * of the 50 allowed iterations at tolerance 1e-6.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GaussTest {

  @Test
  public void solvesTheDefaultSystem() throws Exception {
    String out = new Driver("Gauss").set("Equations", "3").set("Iterations", "50")
        .set("Tolerance", "1e-6").click("Start");
    assertTrue(out, out.contains("1.000000171    1.999999814    -1.000000007    \n"
        + "using 27 iterations"));
  }
}
