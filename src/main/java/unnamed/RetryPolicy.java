/*
 * Passes the timeout in milliseconds, the retry limit and the backoff multiplier straight to
 * Volley's DefaultRetryPolicy without adding behavior.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

/**
 * The timeout and retries of a request: Volley's policy, with the values that the request gives.
 */
public class RetryPolicy extends DefaultRetryPolicy {

    public RetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
