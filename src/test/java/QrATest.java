/** Qr's tests, run on QrA, whose off-diagonal list holds only the entries it reads. */
public class QrATest extends QrTest {

  @Override
  String program() {
    return "QrA";
  }

  @Override
  String offDiagonal(String entries) {
    // Entries are passed unchanged, with no leading placeholder.
    return entries;
  }
}
