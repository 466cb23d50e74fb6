/*
 * Makes skip keep going until the full count is skipped or the stream ends, since a single skip on
 * the wrapped stream may skip fewer bytes.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 简要说明：确保每次skip一定跳过预期的大小（到达流末尾时除外）。
 */
public class SkipSafeInputStream extends FilterInputStream {
    public SkipSafeInputStream(InputStream in) {
        super(in);
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long skipped = 0L;
        while (skipped < byteCount) {
            long skippedNow = in.skip(byteCount - skipped);
            // A zero skip can happen before the end of the stream, so one byte is read to tell the
            // cases apart. For example, skip(10) may get 4, then 0 plus one byte read, then 5, for
            // 10 in total.
            if (skippedNow == 0L) {
                if (this.read() < 0) {
                    break;
                } else {
                    skippedNow = 1L;
                }
            }
            skipped += skippedNow;
        }
        return skipped;
    }
}
