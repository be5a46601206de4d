import static org.junit.Assert.assertEquals;

import javax.swing.JFrame;

import org.junit.Test;

/** RungDef's tests, run on RungeDef, and its own start. */
public class RungeDefTest extends RungDefTest {

  @Override
  String program() {
    return "RungeDef";
  }

  @Test
  public void exitsWhenItsWindowIsClosed() throws Exception {
    JFrame frame = Driver.start("RungeDef");
    assertEquals(JFrame.EXIT_ON_CLOSE, frame.getDefaultCloseOperation());
    // dispose() does not run the close operation, so the test JVM does not exit.
    frame.dispose();
  }
}
