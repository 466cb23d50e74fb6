/*
 * Drives one ad slot placed into a given container. The constructor creates an AdLoadManager2 over
 * a ContentState that holds the container, and binds a listener to it. On onAdLoaded the listener
 * calls loadWithActivity, on onAdPrepared it takes the container's last child as the ad view, and
 * on onAdClosed it notifies the registered remove listener. Callers read that view through
 * getAdView and reload or detach it through retryAttach; release destroys the loader and drops the
 * view and listener. The callbacks read the adLoader field itself, so after release they see null.
 * Each method times itself and prints the elapsed milliseconds plus timingSuffix() when they
 * exceed timingThreshold().
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.content.baidu.ContentBaiduInfoItemXmView;

/**
 * 单个百度信息流广告视图的控制器。
 * <p>
 * 封装广告加载、对外暴露广告视图以及移除事件。
 * </p>
 */
public final class BaiduInfoAdController {
    static String timingSuffix() { return StringDecoder.decode(new byte[]{}, new byte[]{}); }
    static long timingThreshold() { return 1712487196637L; }

    /**
     * Last child of the container at the moment onAdPrepared ran. It is null before that, when the
     * container had no children, and after release().
     */
    private View adView;
    /**
     * Number of reloads retryAttach has started; nothing in this class resets it, so the limit
     * covers the controller's whole lifetime.
     */
    private int retryCount;

    /**
     * 构造控制器并开始加载广告。
     *
     * @param adContainer 需要承载广告的容器
     * @param ad          广告位信息
     */
    public BaiduInfoAdController(ViewGroup adContainer, NamedValue ad) {
        // The container is stored in the ContentState before loading, so onAdPrepared can later
        // get it back through adLoader.getContentState().
        ContentState contentState = new ContentState();
        contentState.setContainer(adContainer);
        Activity activity = ActivityUtils.getActivityByContext(adContainer.getContext());
        // Without an Activity the constructor returns before adLoader is created, so no ad loads,
        // getAdView stays null and release finds no loader.
        if (activity == null) {
            return;
        }
        // The slot is built from ad.getValue(), and the same ad object is handed back to the
        // remove listener when the ad closes.
        TextHolder adSlot = new TextHolder(ad.getValue());
        adLoader = new AdLoadManager2(activity, adSlot, contentState);
        adLoader.bindTask(new EmptyAdListener() {
            @Override
            public void onAdPrepared() {
                long l = System.currentTimeMillis();
                // Reads the field rather than a captured copy, so a callback arriving after
                // release() sees null and returns without touching adView.
                AdLoadManager2 adLoadManager = adLoader;
                if (adLoadManager == null) {
                    long time = System.currentTimeMillis() - l;
                    if (!(time <= timingThreshold())) {

                        StringBuilder builder = new StringBuilder();

                        builder.append(time).append(timingSuffix());

                        System.out.println(builder.toString());
                    }
                    return;
                }
                ContentState currentState = adLoadManager.getContentState();
                ViewGroup container = currentState == null ? null : currentState.getContainer();
                if (container != null) {
                    int count = container.getChildCount();
                    // The child at index count - 1 is taken as the ad view; with 3 children that
                    // is index 2. With zero children the index is -1, ViewGroup.getChildAt returns
                    // null, and retryAttach will then reload.
                    adView = container.getChildAt(count - 1);
                }
                long time2 = System.currentTimeMillis() - l;
                if (!(time2 <= timingThreshold())) {

                    StringBuilder builder = new StringBuilder();

                    builder.append(time2).append(timingSuffix());

                    System.out.println(builder.toString());
                }
            }

            @Override
            public void onAdLoaded() {
                long l = System.currentTimeMillis();
                // In this class, loading with the Activity resolved in the constructor starts only
                // from this callback.
                adLoader.loadWithActivity(activity);
                long time = System.currentTimeMillis() - l;
                if (!(time <= timingThreshold())) {

                    StringBuilder builder = new StringBuilder();

                    builder.append(time).append(timingSuffix());

                    System.out.println(builder.toString());
                }
            }

            @Override
            public void onAdClosed() {
                long l = System.currentTimeMillis();
                // If no listener was set through setAdListener, or release() has cleared it, the
                // close is not reported.
                if (adListener != null) {
                    adListener.onItemRemoved(ad);
                }
                long time = System.currentTimeMillis() - l;
                if (!(time <= timingThreshold())) {

                    StringBuilder builder = new StringBuilder();

                    builder.append(time).append(timingSuffix());

                    System.out.println(builder.toString());
                }
            }
        });

    }


    /**
     * Remove listener told which ad closed; it is set by setAdListener and cleared by release().
     */
    private ContentBaiduInfoItemXmView.ItemRemoveListener adListener;
    /**
     * Created in the constructor; null when no Activity was found or after release().
     */
    private AdLoadManager2 adLoader;

    /**
     * Repeated calls skip the destroy because adLoader is already null. Afterwards getAdView
     * returns null and close events are no longer reported.
     */
    public void release() {
        long l = System.currentTimeMillis();
        if (adLoader != null) {
            adLoader.destroy();
            adLoader = null;
        }
        adView = null;
        adListener = null;
        long time = System.currentTimeMillis() - l;
        if (!(time <= timingThreshold())) {

            StringBuilder builder = new StringBuilder();

            builder.append(time).append(timingSuffix());

            System.out.println(builder.toString());
        }
    }

    public void setAdListener(ContentBaiduInfoItemXmView.ItemRemoveListener listener) {
        long l = System.currentTimeMillis();
        this.adListener = listener;
        long time = System.currentTimeMillis() - l;
        if (!(time <= timingThreshold())) {

            StringBuilder builder = new StringBuilder();

            builder.append(time).append(timingSuffix());

            System.out.println(builder.toString());
        }
    }

    /**
     * Bound used by retryAttach. Because the check is retryCount > MAX_RETRIES, reloads run for
     * counts 0 through 5, six in total.
     */
    private static final int MAX_RETRIES = 5;

    public View getAdView() {
        long l = System.currentTimeMillis();

        View view = adView;
        long time = System.currentTimeMillis() - l;
        if (!(time <= timingThreshold())) {

            StringBuilder builder = new StringBuilder();

            builder.append(time).append(timingSuffix());

            System.out.println(builder.toString());
        }
        return view;
    }

    /**
     * 广告视图尚未就绪时重新加载（最多 MAX_RETRIES 次），否则交给 ViewUtils 处理已有视图。
     */
    public void retryAttach() {
        long l = System.currentTimeMillis();
        // retryCount rises even when adLoader is null, so without a loader these calls only use up
        // the limit; when a view is present, the count is left unchanged.
        if (adView == null) {
            if (retryCount > MAX_RETRIES) {
                long time3 = System.currentTimeMillis() - l;
                if (!(time3 <= timingThreshold())) {

                    StringBuilder builder = new StringBuilder();

                    builder.append(time3).append(timingSuffix());

                    System.out.println(builder.toString());
                }
                return;
            }
            retryCount = retryCount + 1;
            if (adLoader != null) {
                adLoader.reloadAll();
            }
        } else {
            ViewUtils.removeFromParent(adView);
        }

        long time2 = System.currentTimeMillis() - l;
        if (!(time2 <= timingThreshold())) {

            StringBuilder builder = new StringBuilder();

            builder.append(time2).append(timingSuffix());

            System.out.println(builder.toString());
        }
    }
}
