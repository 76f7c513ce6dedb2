/*
 * Writer that gathers characters into lines and sends each finished line to the Android debug log
 * under the given tag; a newline, flush or close emits pending text, and empty lines are dropped.
 */
package unnamed;

import android.util.Log;

import java.io.Writer;

@Deprecated
public class LogWriter extends Writer {

    public final String tag;
    public StringBuilder buffer = new StringBuilder(128);

    public LogWriter(String tag) {
        this.tag = tag;
    }

    public final void flushLine() {
        StringBuilder buffer = this.buffer;

        if (buffer.length() > 0) {
            Log.d(tag, buffer.toString());
            buffer.delete(0, buffer.length());
        }
    }

    @Override
    public void close() {
        flushLine();
    }

    @Override
    public void flush() {
        flushLine();
    }

    @Override
    public void write(char[] buffer, int offset, int count) {
        for (int i = 0; i < count; ++i) {
            char c = buffer[offset + i];

            // The newline itself is never stored in the buffer.
            if (c == '\n') {
                flushLine();
                continue;
            }

            this.buffer.append(c);
        }
    }
}
