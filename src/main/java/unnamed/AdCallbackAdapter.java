/*
 * Supplies empty implementations of every ad lifecycle callback, so a subclass overrides only the
 * events it needs; any method left alone does nothing when called.
 */
package unnamed;

public class AdCallbackAdapter {

    public void onAdLoaded() {
    }

    public void onError(String error) {
    }

    @Deprecated
    public void onExpose() {
    }

    public void onShow() {
    }

    public void onLoaded() {
    }

    public void onReward() {
    }

    public void onClose() {
    }

    public void onSkip() {
    }

    public void onVideoComplete() {
    }

    public void onEvent(AdError2 error) {
    }

    public void onVideoStart() {
    }

    /**
     * 广告隐藏，通知业务方及时移除广告
     */
    public void onHide() {
    }
}
