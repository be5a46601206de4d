import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClampedTest {

  @Test
  public void fitsTheClampedSpline() throws Exception {
    String out = new Driver("Clamped").set("n =", "3").set("f '(Xo)", "3.58502082")
        .set("f '(Xn)", "2.16529366").click("Start");
    assertTrue(out, out.contains("\n0\t-0.6204996\t3.5850208\t-2.1498408\t-0.4907741\n"));
  }
}
