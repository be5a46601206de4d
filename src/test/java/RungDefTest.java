import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RungDefTest {

  @Test
  public void solvesTheDefaultSystem() throws Exception {
    String out = new Driver("RungDef").set("Alpha1", "0").set("Alpha2", "0").set("N =", "5")
        .set("A =", "0").set("B =", "0.5").click("Start");
    assertTrue(out, out.contains(" 0.500000000\t1.793507490\t1.014402417"));
  }
}
