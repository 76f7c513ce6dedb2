/*
 * Rebuilds a string from one long key by hashing its low 32 bits to pick a start index, then
 * reading a length and each character from chained chunk lookups.
 */
package unnamed;

/**
 * Decodes strings from an encoded key using the string table.
 */
public class StringDecoder {
  public static final String[] stringTable = new String[1];

  static {
    stringTable[0] = "";
  }

  public static String decodeString(long e) {
    String[] stringTable = StringDecoder.stringTable;
    // Generate three long hashes from `e`
    long hash = 0xFFFFFFFFL & e;
    hash = (hash ^ (hash >>> 33)) * 7109453100751455733L;
    hash = (hash ^ (hash >>> 28)) * -3808689974395783757L;
    hash >>>= 32;
    hash = StringTableHash.mixHash(hash);
    long mixed = StringTableHash.mixHash(hash);
    // The start index mixes the key's high 32 bits with bits of both hashes.
    int i = (int) ((e >>> 32) ^ (hash >>> 32 & 0xFFFFL) ^ (mixed >>> 16 & ~0xFFFFL));
    long hash2 = StringTableHash.lookupChunk(i, stringTable, mixed);
    // Bits 32–47 of the first lookup give the character count.
    int length = (int) (hash2 >>> 32 & 0xFFFFL);
    char[] msg = new char[length];
    for (int j = 0; j < length; j++) {
      // Each lookup is seeded with the previous result, so characters must be read in order.
      hash2 = StringTableHash.lookupChunk(i + j + 1, stringTable, hash2);
      msg[j] = (char) (int) ((hash2 >>> 32) & 0xFFFFL);
    }
    return new String(msg);
  }
}
