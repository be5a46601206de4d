/** False's tests, run on Falses. */
public class FalsesTest extends FalseTest {

  @Override
  String program() {
    // Every test inherited from FalseTest now drives Falses.
    return "Falses";
  }
}
