/*
 * Adds nothing to RetryPolicy; its constructor forwards the timeout, retry count and backoff
 * multiplier unchanged.
 */
package unnamed;

/**
 * The timeout and retries of a request, under the name that some callers use for {@link RetryPolicy}.
 */
public class RequestRetryPolicy extends RetryPolicy {

    public RequestRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
