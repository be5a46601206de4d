import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GPivTest {

  @Test
  public void solvesTheDefaultSystem() throws Exception {
    String out = new Driver("GPiv").set("Equations", "4").click("Start");
    assertTrue(out, out.contains("-7.0000    3.0000    2.0000    2.0000    \n\n"
        + "with 3 row interchange(s)\n\n"
        + "The rows have been logically re-ordered ro:\n2    3    4    1"));
  }
}
