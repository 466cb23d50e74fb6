package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 功能: 广告加载链头节点
 */
public abstract class AdLoadController4 extends AdChainNode implements Observer {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 为 false 时，每次加载回报后都进行广告输出
     */
    public boolean blindBidding;

    /**
     * 为 true 时，每次加载回报后都进行广告输出
     */
    public boolean autoShowEnabled;

    /**
     * 销毁时一并销毁的节点
     */
    public AdChainNode delegate;

    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();


    @Override
    @SuppressLint("DefaultLocale")
    public void onLoadReport(AdLoader loader) {
        long start = System.currentTimeMillis();

        LogHelper2.infoToFile(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                logPrefix, loader.getPriority(), loader.adType, loader.getPositionId(), loader.getAdSource().getSourceType()), enabled);
        debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getEcpm())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (sortByPrice) {
            this.dispatchLoader(loader);
        } else {
            this.handleLoaderEvent(loader);
        }
        //非盲投或开启自动展示时，进行广告输出
        if (!blindBidding || autoShowEnabled) {
            onFinish();
        }
        this.markLoaderReady(loader);

        long end = System.currentTimeMillis();
        long eta = end - start;
        if (eta > 1712487196323L) {
            System.out.println(eta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告刷新，在主线程调度加载
     */
    public void refreshAds() {
        long start = System.currentTimeMillis();

        ThreadUtils2.runOnMainThread(() -> this.dispatchLoad(), false);

        long end = System.currentTimeMillis();
        long eta = end - start;
        if (eta > 1712487196323L) {
            System.out.println(eta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();

        super.destroy();
        if (delegate != null) {
            delegate.destroy();
        }

        mainHandler.removeCallbacksAndMessages(null);
        loadHandler.removeCallbacksAndMessages(null);

        long end = System.currentTimeMillis();
        long eta = end - start;
        if (eta > 1712487196323L) {
            System.out.println(eta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 判断拍卖链是否已全部就绪。
     * <p>
     * 从链头开始遍历最多 25 个 {@link AdLoader} 节点，节点满足以下任一条件即视为就绪：
     * <ol>
     *     <li>loadFailed 为 true；</li>
     *     <li>已加载，且 loaderStates 中标记为就绪。</li>
     * </ol>
     *
     * @return true  表示拍卖链已具备继续执行的条件；
     *         false 表示仍有节点处于未就绪状态。
     */
    public boolean isChainReady2() {
        long start = System.currentTimeMillis();

        AdLoader curr = headLoader;
        int hop = 25;
        while (curr != null && hop > 0) {
            Boolean state = loaderStates.get(curr);
            boolean done = curr.isLoaded() && Boolean.TRUE.equals(state);
            if (!curr.loadFailed && !done) {
                long end = System.currentTimeMillis();
                long eta = end - start;
                if (eta > 1712487196323L) {
                    System.out.println(eta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            hop--;
            curr = curr.getNextLoader();
        }
        if (hop == 0 && LogHelper2.isDebug()) {
            LogHelper2.debugWithThrowable(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
        }

        long end = System.currentTimeMillis();
        long eta = end - start;
        if (eta > 1712487196323L) {
            System.out.println(eta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public abstract void bindLoaders(AdLoader prev, AdLoader loader);

    /**
     * 广播监听
     *
     * @param observable 广播对象
     * @param o          广播内容
     */
    @Override
    public void update(Observable observable, Object o) {
        long start = System.currentTimeMillis();

        if (!(o instanceof AdSlot2)) {
            long end = System.currentTimeMillis();
            long eta = end - start;
            if (eta > 1712487196323L) {
                System.out.println(eta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdSlot2 slot = (AdSlot2) o;
        String event = slot.placementId;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event)) {
            LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (sortByPrice) {
                scheduleRefresh();
            } else {
                refreshAds();
            }
            onFinish();
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event)) {
            appendBuffer(slot.loader);
            applySource(slot.loader);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event)) {
            LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.score);
            ThreadUtils2.postToMainThread(() -> {
                this.handleResult(slot);
            });
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event)) {
            LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (sortByPrice) {
                scheduleRefresh();
            } else {
                refreshAds();
            }
        }

        long end = System.currentTimeMillis();
        long eta = end - start;
        if (eta > 1712487196323L) {
            System.out.println(eta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
