/*
 * Retry policy that leaves each retry decision to its parent class and then logs the parent's
 * current retry count.
 */
package unnamed;

import com.android.volley.VolleyError;

public class LoggingRetryPolicy extends RetryPolicy {
    public LoggingRetryPolicy(int initialTimeout, int maxRetries, float backoffMultiplier) {
        super(initialTimeout, maxRetries, backoffMultiplier);
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        long startTime = System.currentTimeMillis();
        // If the parent throws VolleyError, the log line and timing check are skipped, so only
        // retries that go ahead are logged.
        super.retry(error);
        LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + getCurrentRetryCount());
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196186L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
