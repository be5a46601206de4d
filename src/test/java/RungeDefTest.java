/** RungDef's tests, run on RungeDef. */
public class RungeDefTest extends RungDefTest {

  @Override
  String program() {
    return "RungeDef";
  }
}
