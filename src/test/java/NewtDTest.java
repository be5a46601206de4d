import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NewtDTest {

  @Test
  public void interpolatesTheDefaultValues() throws Exception {
    String out = new Driver("NewtD").set("n =", "4").set("point x", "1.5").click("Start");
    assertTrue(out, out.contains("P(1.5)= 0.5118200"));
  }
}
