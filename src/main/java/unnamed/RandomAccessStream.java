/*
 * Declares a writable stream that can be repositioned with seek and resized with setLength, both
 * of which may also throw IllegalAccessException.
 */
package unnamed;

import java.io.IOException;

public interface RandomAccessStream {
    void write(byte[] buffer, int offset, int count) throws IOException;

    void setLength(long newLength) throws IOException, IllegalAccessException;

    void seek(long offset) throws IOException, IllegalAccessException;

    void flush() throws IOException;

    void close() throws IOException;
}
