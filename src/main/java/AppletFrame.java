import javax.swing.JApplet;
import javax.swing.JFrame;

/**
 * Stands in for the applet host (the JDK no longer has appletviewer): creates the applet named on
 * the command line, calls init() and start(), and shows it in a frame.
 */
public class AppletFrame {

  public static void main(String[] args) throws Exception {
    // args[0] must name a JApplet subclass with a no-argument constructor; without an argument
    // this throws before any window opens.
    JApplet applet = (JApplet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    // init() and start() both run before the frame shows, in the order an applet host calls them.
    applet.init();
    applet.start();
    JFrame frame = new JFrame(args[0]);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.getContentPane().add(applet);
    frame.setSize(700, 400);
    frame.setVisible(true);
  }
}
