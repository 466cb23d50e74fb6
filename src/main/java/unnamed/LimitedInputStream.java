/*
 * Wraps another InputStream and forwards reading, skipping, marking, resetting and closing to it
 * unchanged. The length given to the constructor is used only by available(), so reads are not cut
 * off at that length.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends InputStream {

    private final InputStream delegate;
    private final int limit;

    public LimitedInputStream(InputStream is, int maxLen) {
        delegate = is;
        limit = maxLen;
    }

    @Override
    public int available() {
        // Returns the constructor's length on every call, even after bytes have been read or the
        // delegate has reached its end.
        return limit;
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public void mark(int i) {
        delegate.mark(i);
    }

    @Override
    public boolean markSupported() {
        return delegate.markSupported();
    }

    @Override
    public int read() throws IOException {
        return delegate.read();
    }

    @Override
    public void reset() throws IOException {
        delegate.reset();
    }

    @Override
    public long skip(long l) throws IOException {
        return delegate.skip(l);
    }

    @Override
    public int read(byte[] b) throws IOException {
        return delegate.read(b);
    }

    @Override
    public int read(byte[] b, int offset, int maxLen) throws IOException {
        return delegate.read(b, offset, maxLen);
    }
}
