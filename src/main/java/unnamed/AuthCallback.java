/*
 * Two outcomes: a VersionTag on success, or a message text on failure.
 */
package unnamed;

/** The outcome of an Alipay sign-in or payment (AlipayBridge / AdLoader2.loadInterstitial): the account's tag, or why it failed. */
public interface AuthCallback {
    void onSuccess(VersionTag tag);

    void onFailure(String message);
}
