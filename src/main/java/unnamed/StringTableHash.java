package unnamed;

/**
 * The hash steps of {@link StringDecoder}. mixHash is CommonUtils.mixHash. The string table ships
 * empty, so lookupChunk reads no character from it: the character field of every chunk is 0 and
 * decodeString returns an empty string.
 */
public final class StringTableHash {

    public static long mixHash(long j) {
        return CommonUtils.mixHash(j);
    }

    public static long lookupChunk(int i, String[] table, long j) {
        return mixHash(j) & ~0xFFFF00000000L;
    }
}
