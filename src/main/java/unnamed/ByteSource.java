/*
 * Opens the file once and reads fixed-width values at absolute offsets. It uses the FileChannel's
 * positional read, which leaves the channel's own position untouched. Each read resets the
 * caller's buffer, fills exactly 2, 4 or 8 bytes, and decodes them in the buffer's byte order, so
 * the caller sets that order once. Closing the stream also closes its channel.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** Reads the fields of an ELF file at given offsets, in the byte order of the buffer handed in. */
public class ByteSource implements Closeable {
    private final FileInputStream stream;
    private final FileChannel channel;

    public ByteSource(File file) throws IOException {
        stream = new FileInputStream(file);
        channel = stream.getChannel();
    }

    public int readShort(ByteBuffer buffer, long offset) throws IOException {
        fill(buffer, offset, 2);
        // Masked to 0..65535, so a stored 0xFFFF reads as 65535, not -1.
        return buffer.getShort() & 0xFFFF;
    }

    public int readInt(ByteBuffer buffer, long offset) throws IOException {
        fill(buffer, offset, 4);
        // Signed, unlike readWord: a stored 0xFFFFFFFF reads as -1 here.
        return buffer.getInt();
    }

    public long readWord(ByteBuffer buffer, long offset) throws IOException {
        fill(buffer, offset, 4);
        // Masked into a long, so 0xFFFFFFFF reads as 4294967295 rather than -1.
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    public long read(ByteBuffer buffer, long offset) throws IOException {
        return readWord(buffer, offset);
    }

    public long readLong(ByteBuffer buffer, long offset) throws IOException {
        fill(buffer, offset, 8);
        return buffer.getLong();
    }

    private void fill(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        // The buffer's capacity must be at least length, or limit throws. The limit stops the read
        // at exactly the field's width, so readLong needs a capacity of 8.
        buffer.limit(length);
        long read = 0;
        while (read < length) {
            int n = channel.read(buffer, offset + read);
            // A file that ends before the field is complete throws EOFException rather than
            // returning partial data.
            if (n == -1) {
                throw new EOFException();
            }
            read += n;
        }
        buffer.position(0);
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }
}
