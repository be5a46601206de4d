/** Crout's tests, run on CroutTrid. */
public class CroutTridTest extends CroutTest {

  @Override
  String program() {
    // Every test inherited from CroutTest now drives CroutTrid.
    return "CroutTrid";
  }
}
