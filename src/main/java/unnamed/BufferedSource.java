/*
 * Declares a buffered okio Source that is also an NIO ReadableByteChannel. It exposes its internal
 * Buffer and reads fixed-width integers in big- or little-endian order, decimal longs, byte
 * strings, UTF-8 or charset text, byte arrays and an InputStream view.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.ByteString;
import okio.Source;

public interface BufferedSource extends Source, ReadableByteChannel {

    Buffer buffer();

    boolean exhausted();

    /**
     * Declared to throw EOFException when the bytes are not available, while request reports the
     * same question through its boolean result.
     */
    void require(long byteCount) throws EOFException;

    boolean request(long byteCount);

    byte readByte() throws EOFException;

    short readShort() throws EOFException;

    short readShortLe() throws EOFException;

    int readInt() throws EOFException;

    int readIntLe() throws EOFException;

    long readLong() throws EOFException;

    long readLongLe() throws EOFException;

    long readDecimalLong() throws EOFException;

    void skip(long byteCount);

    ByteString readByteString(long byteCount) throws EOFException;

    String readUtf8Bytes(long byteCount);

    long indexOf(byte b);

    boolean rangeEquals(long offset, ByteString bytes);

    InputStream inputStream();

    byte[] readAllBytes();

    String readUtf8();

    String readString(Charset charset);

    byte[] readByteArray(long byteCount) throws EOFException;

    void readFully(byte[] sink) throws EOFException;

    void readTo(Buffer sink, long byteCount) throws EOFException;
}
