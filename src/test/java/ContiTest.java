/*
 * Runs Conti from the origin for four iterations on its default system and checks the row for
 * iteration 4, holding x, y and z.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ContiTest {

  @Test
  public void followsTheDefaultSystemToItsSolution() throws Exception {
    String out = new Driver("Conti").set("Approx X", "0").set("Approx Y", "0").set("Approx Z", "0")
        .set("Iterations", "4").click("Start");
    assertTrue(out, out.contains(" 4\t0.499999996\t0.000000013\t-0.523598776"));
  }
}
