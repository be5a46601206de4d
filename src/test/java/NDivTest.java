/*
 * Runs NDiv, typing the matrix rows into the input dialogs that Start opens, and checks the
 * solution or the refusal of a degree above twelve.
 */
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

public class NDivTest {

  @Test
  public void solvesTheRowsTypedIntoTheDialogs() throws Exception {
    // Each reply is one row of the 4x5 augmented matrix; Driver types them into the dialogs in the
    // order they open.
    String out = new Driver("NDiv").set("N", "4").click("Start", "1,-1,2,-1,-8",
        "2,-2,3,-3,-20", "1,1,1,0,-2", "1,-1,4,3,4");
    assertTrue(out, out.contains("-7.0000    3.0000    2.0000    2.0000    \n\n"
        + "with 1 row interchange(s)"));
  }

  @Test
  public void reportsADegreeAboveTwelve() throws Exception {
    // Thirteen one-value replies answer the thirteen dialogs, after which the degree itself draws
    // the values message.
    String out = new Driver("NDiv").set("N", "13")
        .click("Start", Collections.nCopies(13, "1").toArray(new String[0]));
    assertTrue(out, out.startsWith("Values must be entered for matrix."));
  }
}
