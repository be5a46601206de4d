import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GScaTest {

  @Test
  public void solvesTheDefaultSystem() throws Exception {
    String out = new Driver("GSca").set("Equations", "4").click("Start");
    assertTrue(out, out.contains("-7.0000    3.0000    2.0000    2.0000    \n\n"
        + "with 2 row interchange(s)\n\n"
        + "The rows have been logically re-ordered ro:\n3    2    4    1"));
  }
}
