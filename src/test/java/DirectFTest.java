/*
 * Runs DirectF on a four-by-four matrix with 0 in the L field and checks the four printed rows of
 * the result.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DirectFTest {

  @Test
  public void factorsWithAUnitDiagonalInL() throws Exception {
    // Sixteen values, one per entry of the 4x4 matrix; the 0 selects a unit diagonal in L, as the
    // test name states.
    String out = new Driver("DirectF").set("Dimmension", "4").set("0 for L", "0")
        .set("Matrix", "1,1,0,3,2,1,-1,1,3,-1,-1,2,-1,2,3,-1").click("Start");
    assertTrue(out, out.contains(
        "1.000000000    1.000000000    0.000000000    3.000000000    \n"
        + "2.000000000    -1.000000000    -1.000000000    -5.000000000    \n"
        + "3.000000000    4.000000000    3.000000000    13.000000000    \n"
        + "-1.000000000    -3.000000000    0.000000000    -13.000000000"));
  }
}
