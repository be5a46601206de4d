import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Drives one program as a user does: creates it as it is started (an applet and its init(), a
 * frame by its constructor), types into its text fields, clicks a button and reads the text area.
 */
public class Driver {

  private final Container program;

  /**
   * The array lets the lambda hand back the instance it creates on the event thread.
   */
  public Driver(String className) throws Exception {
    Container[] made = new Container[1];
    onScreen(() -> {
      made[0] = (Container) Class.forName(className).getDeclaredConstructor().newInstance();
      if (made[0] instanceof JApplet) {
        ((JApplet) made[0]).init();
      }
    });
    program = made[0];
  }

  /** Starts a frame program by its main, as the README's command does, and returns its window. */
  public static JFrame start(String className) throws Exception {
    Class<?> type = Class.forName(className);
    // The cast makes the empty array the single argument to main instead of being spread as
    // varargs.
    onScreen(() -> type.getMethod("main", String[].class).invoke(null, (Object) new String[0]));
    // Only a showing frame of the started class counts, so frames disposed by earlier tests are
    // skipped.
    for (Frame frame : Frame.getFrames()) {
      if (type.isInstance(frame) && frame.isShowing()) {
        return (JFrame) frame;
      }
    }
    throw new AssertionError(className + " shows no window");
  }

  /** Types text into the first text field after the label that starts with the given words. */
  public Driver set(String label, String text) throws Exception {
    // Components are searched in tree order, and the first label whose trimmed text starts with
    // the given words wins.
    List<Component> parts = all(program, Component.class);
    int at = 0;
    // With no such label, or no text field after it, get() runs past the list and throws.
    while (!(parts.get(at) instanceof JLabel
        && ((JLabel) parts.get(at)).getText().trim().startsWith(label))) {
      at++;
    }
    // The field need not follow the label directly; the first text field after it is taken.
    while (!(parts.get(at) instanceof JTextField)) {
      at++;
    }
    JTextField field = (JTextField) parts.get(at);
    onScreen(() -> field.setText(text));
    return this;
  }

  /**
   * Clicks the button with the given label, types each reply into the input dialog that the click
   * opens in turn and presses its OK, then returns what the text area holds.
   */
  public String click(String button, String... replies) throws Exception {
    for (AbstractButton b : all(program, AbstractButton.class)) {
      if (button.equals(b.getText())) {
        // invokeLater keeps the test thread free while a click opens a modal dialog; every button
        // with that exact text is clicked.
        SwingUtilities.invokeLater(b::doClick);
      }
    }
    // Each reply waits for a showing dialog, so replies are used in the order the dialogs open.
    for (String reply : replies) {
      Window dialog = dialog();
      onScreen(() -> {
        all(dialog, JTextField.class).get(0).setText(reply);
        for (AbstractButton b : all(dialog, AbstractButton.class)) {
          if ("OK".equals(b.getText())) {
            b.doClick();
          }
        }
      });
    }
    // Read through the event queue, after the queued click, so the text is whatever the handler
    // left.
    return output();
  }

  private static Window dialog() throws InterruptedException {
    // Polls at most 200 times, 50 ms apart: about ten seconds before giving up.
    for (int tries = 0; tries < 200; tries++) {
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing()) {
          return w;
        }
      }
      Thread.sleep(50);
    }
    throw new AssertionError("no input dialog opened");
  }

  private String output() throws Exception {
    String[] text = new String[1];
    // Takes the first text area in tree order.
    onScreen(() -> text[0] = all(program, JTextArea.class).get(0).getText());
    return text[0];
  }

  private static <T> List<T> all(Container root, Class<T> type) {
    List<T> found = new ArrayList<>();
    collect(root, type, found);
    return found;
  }

  /**
   * Depth-first, parent before children; "first" everywhere in this class means first in this
   * order.
   */
  private static <T> void collect(Component c, Class<T> type, List<T> found) {
    if (type.isInstance(c)) {
      found.add(type.cast(c));
    }
    if (c instanceof Container) {
      for (Component child : ((Container) c).getComponents()) {
        collect(child, type, found);
      }
    }
  }

  /**
   * Unlike Runnable, a step may throw checked exceptions.
   */
  interface Step {
    void run() throws Exception;
  }

  /**
   * Rethrows an exception from the event thread in the test thread; an Error is not caught here
   * and reaches invokeAndWait instead.
   */
  static void onScreen(Step step) throws Exception {
    Exception[] failed = new Exception[1];
    SwingUtilities.invokeAndWait(() -> {
      try {
        step.run();
      } catch (Exception e) {
        failed[0] = e;
      }
    });
    if (failed[0] != null) {
      throw failed[0];
    }
  }
}
