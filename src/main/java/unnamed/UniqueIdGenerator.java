/*
 * Generates string ids. An empty prefix gives the random UUID's 32 hex digits without hyphens.
 * Otherwise the id is the prefix, at most 4 chars, plus the current millis in base 18 minus its
 * first 4 digits, plus the base58 form of the UUID's 16 bytes, all lowercased. base58 encodes
 * through repeated in-place long division by divmod.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Date;
import java.util.UUID;

public class UniqueIdGenerator {


    /**
     * Maps an ASCII code to its position in ALPHABET, or -1 for characters outside it.
     */
    public static final int[] ALPHABET_INDEX = new int[128];

    /**
     * 9 + 8 + 1 + 5 + 10 + 10 + 1 + 14 = 58 characters, one per base58 digit value.
     */
    public static final char[] ALPHABET = ("123456789" + // no 0
            "ABCDEFGH" + "J" + "KLMNP" + "QRSTUVWXYZ" + // no I O
            "abcdefghij" + "k" + "mnopqrstuvwxyz").toCharArray();  // no l


    // Populate reverse lookup table
    static {
        for (int i = 0; i < ALPHABET_INDEX.length; i++) {
            ALPHABET_INDEX[i] = -1;
        }

        for (int i = 0; i < ALPHABET.length; i++) {
            ALPHABET_INDEX[ALPHABET[i]] = i;
        }
    }


    /**
     * 生成一个唯一id
     *
     * @param prefix 前缀，超过4位时只取前4位；为空时返回去掉横线的UUID
     */
    public static String generateId(String prefix) {
        new Date();
        UUID uuid = UUID.randomUUID();
        String timeId = "";
        String uuidString = "";
        // prefix must be non-null; a null prefix throws NullPointerException here.
        if (prefix.length() == 0) {
            //无前缀默认为UUID
            uuidString = uuid.toString();
            // UUID.toString is lowercase hex with hyphens at indexes 8, 13, 18 and 23; the
            // substrings drop exactly those four.
            uuidString = uuidString.substring(0, 8)
                    + uuidString.substring(9, 13)
                    + uuidString.substring(14, 18)
                    + uuidString.substring(19, 23)
                    + uuidString.substring(24);


        } else {
            if (prefix.length() > 4) {
                prefix = prefix.substring(0, 4);
            }
            ByteBuffer bb = ByteBuffer.wrap(new byte[16]);
            bb.putLong(uuid.getMostSignificantBits());
            bb.putLong(uuid.getLeastSignificantBits());
            //18进制时间戳，去掉前4位
            timeId = prefix + Long.toString(System.currentTimeMillis(), 18).substring(4);
            uuidString = base58(bb.array());
            // Lowercasing covers both the prefix and the base58 text, so any uppercase in either
            // is folded.
            return (timeId + uuidString).toLowerCase();
        }
        return timeId + uuidString;
    }

    private static String base58(byte[] raw) {
        if (raw.length == 0) {
            return "";
        }

        // Each leading zero byte is later emitted as one ALPHABET[0] character.
        int zeros = 0;
        while (zeros < raw.length && raw[zeros] == 0) {
            ++zeros;
        }

        byte[] copy = Arrays.copyOf(raw, raw.length);
        // Each byte needs at most about 1.37 base58 digits, since log 256 / log 58 is about 1.37,
        // so twice the input length is enough.
        byte[] encoded = new byte[raw.length * 2];

        int outputStart = encoded.length;
        // Each pass divides the remaining number by 58 in place and writes the remainder digit
        // right to left; inputStart moves past bytes that became zero, ending when all are zero.
        for (int inputStart = zeros; inputStart < copy.length; ) {
            encoded[--outputStart] = (byte) ALPHABET[divmod(copy, inputStart, 256, 58)];
            if (copy[inputStart] == 0) {
                ++inputStart; // optimization - skip leading zeros
            }
        }

        // Preserve exactly as many leading encoded zeros in output as there were leading zeros in input.
        while (outputStart < encoded.length && encoded[outputStart] == ALPHABET[0]) {
            ++outputStart;
        }

        while (--zeros >= 0) {
            encoded[--outputStart] = (byte) ALPHABET[0];
        }

        // Return encoded string, from outputStart to encoded.length.
        try {
            // Every Java platform must support US-ASCII, so the catch is not expected to run.
            return new String(encoded, outputStart, encoded.length - outputStart, "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Treats number[firstDigit..] as big-endian digits in the given base, overwrites them with the
     * quotient and returns the remainder. Example {1, 0} base 256 by 58: temp 1 gives q 0, r 1;
     * temp 256 gives q 4, r 24, leaving {0, 4} and returning 24.
     */
    private static int divmod(byte[] number, int firstDigit, int base, int divisor) {
        // this is just long division which accounts for the base of the input digits
        int remainder = 0;
        for (int i = firstDigit; i < number.length; i++) {
            // Masking with 0xFF reads the signed byte as 0..255.
            int digit = (int) number[i] & 0xFF;
            int temp = remainder * base + digit;
            number[i] = (byte) (temp / divisor);
            remainder = temp % divisor;
        }

        return remainder;
    }

}
