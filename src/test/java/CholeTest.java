/*
 * Runs Chole on its default order-three matrix, on a one-by-one matrix and on order eleven, and
 * checks the printed factor rows or the dimension message.
 */
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

public class CholeTest {

  @Test
  public void factorsTheDefaultMatrix() throws Exception {
    String out = new Driver("Chole").set("Dimmension", "3").click("Start");
    assertTrue(out, out.contains("2.000000000    \n-0.500000000    2.000000000    \n"
        + "0.500000000    1.500000000    1.000000000"));
  }

  @Test
  public void factorsAOneByOneMatrix() throws Exception {
    // The one-by-one matrix [9] factors to 3, the square root of its only entry.
    String out = new Driver("Chole").set("Dimmension", "1").set("Matrix", "9").click("Start");
    assertTrue(out, out.contains("rows:\n3.000000000"));
  }

  @Test
  public void reportsAnOrderAboveTen() throws Exception {
    // All 121 entries of an 11x11 matrix are supplied, so the order itself is the only input the
    // run can refuse.
    String out = new Driver("Chole").set("Dimmension", "11")
        .set("Matrix", String.join(",", Collections.nCopies(121, "1"))).click("Start");
    assertTrue(out, out.startsWith("Dimension is greater than matrix entered"));
  }
}
