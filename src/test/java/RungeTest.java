/** Rung's tests, run on Runge. */
public class RungeTest extends RungTest {

  @Override
  String program() {
    // Every test inherited from RungTest now drives Runge.
    return "Runge";
  }
}
