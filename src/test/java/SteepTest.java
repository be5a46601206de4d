/*
 * Drives Steep through Driver: sets named inputs, presses Start, and checks the returned text for
 * an expected iteration report.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SteepTest {

  @Test
  public void descendsOnTheDefaultSystem() throws Exception {
    String out = new Driver("Steep").set("Approx X", "0").set("Approx Y", "0").set("Approx Z", "0")
        .set("Iterations", "30").set("TOL", "0.05").click("Start");
    // Using out as the message shows the full output on failure.
    assertTrue(out, out.contains("Iteration number 7 gives solution\n"
        + "0.324266666\t-0.008525489\t-0.528430827"));
  }

  @Test
  public void comparesTheThirdSampleStepWithTwoEquations() throws Exception {
    // Each derivative matches its function: d/dx of sin(x)+y-1.2 is cos(x) and d/dy is 1, while
    // for x-cos(y)+0.3 they are 1 and sin(y).
    String out = new Driver("Steep").set("f1", "sin(x)+y-1.2").set("f2", "x-cos(y)+0.3")
        .set("Dx(f1", "cos(x)").set("Dy(f1", "1").set("Dx(f2", "1").set("Dy(f2", "sin(y)")
        .set("Approx X", "-2.9").set("Approx Y", "-2.3").set("Approx Z", "0")
        .set("No of Equatns", "2").set("Iterations", "30").set("TOL", "0.01").click("Start");
    assertTrue(out, out.contains("Iteration number 6 gives solution\n-0.523472814\t1.746244864"));
  }
}
