/*
 * Runs NewtonRap on cos x - x from pi/4, checking the iteration count and root, and checks that
 * its main opens a window that exits on close.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JFrame;

import org.junit.Test;

public class NewtonRapTest {

  @Test
  public void findsTheRootOfCosXMinusX() throws Exception {
    String out = new Driver("NewtonRap").set("Point 0", "0.785398163397").set("TOL", "1e-8")
        .set("No Iterations", "20").click("Start");
    assertTrue(out, out.contains("No of Iterations 4 "));
    assertTrue(out, out.contains("Approximate solution 0.739085133"));
  }

  @Test
  public void exitsWhenItsWindowIsClosed() throws Exception {
    // The window comes from main, as on the command line; dispose closes it without the close
    // event that would end the JVM.
    JFrame frame = Driver.start("NewtonRap");
    assertEquals(JFrame.EXIT_ON_CLOSE, frame.getDefaultCloseOperation());
    frame.dispose();
  }
}
