/*
 * Turns byte arrays into hex strings and back; decode gives back the bytes for any string that
 * encode produced.
 */
package unnamed;

/** Bytes to lowercase hexadecimal text and back, two digits a byte. */
public class HexCodec {
    public static String encode(byte[] bytes) {
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The high nibble goes first. The byte -1 gives "ff", because the mask drops the
            // sign-extended bits.
            text.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return text.toString();
    }

    public static byte[] decode(String text) {
        // A string of odd length loses its last character. A pair that isn't hex makes parseInt
        // throw NumberFormatException.
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
