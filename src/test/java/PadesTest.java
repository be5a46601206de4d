/** Pade's tests, run on Pades. */
public class PadesTest extends PadeTest {

  @Override
  String program() {
    // Every test inherited from PadeTest now drives Pades.
    return "Pades";
  }
}
