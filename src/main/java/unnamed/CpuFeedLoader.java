/*
 * Pages through content from the Baidu NativeCPUManager for one channel and hands each page to a
 * ContentListener. The constructor reads channel id, source id, page size and timeout from a
 * CpuAdRequestFactory and builds the manager with its own callback listener. loadNextPage then
 * requests the next page number and schedules one retry on the main looper. The success and error
 * callbacks cancel that retry and either wrap the results as ContentInfoWrapper items or forward
 * the error; they share pageIndex and initialLoad with the request methods.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 百度 CPU 内容分页加载器
 */
public final class CpuFeedLoader {

    /**
     * Left null when the constructor returns early, so loadNextPage checks it before any request.
     */
    private NativeCPUManager cpuManager;
    /**
     * Channel id from the factory; it is sent with every loadAd call and reported back as the
     * content id string.
     */
    private int placeId;
    /**
     * Last requested page number; loadNextPage pre-increments it, and onAdError steps it back so a
     * failed page is asked for again.
     */
    private int pageIndex = 0;
    /**
     * Taken from the same factory value as the request timeout; the retry fires this many
     * milliseconds plus 1000 after a request.
     */
    private int retryIntervalMillis;
    /**
     * True until the first non-empty page arrives; it gates the one-time stats report.
     */
    private boolean initialLoad;
    /**
     * Bound to the main looper; it only carries the pending retry, which both load callbacks
     * clear.
     */
    private Handler mainHandler;

    public CpuFeedLoader(final Context context, final CpuAdRequestFactory requestFactory, final ContentListener contentListener) {
        // Without a factory nothing is built, mainHandler included, and the listener hears
        // nothing; later loadNextPage calls only log and return.
        if (requestFactory == null) {
            Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + placeId);
            return;
        }
        mainHandler = new Handler(Looper.getMainLooper());
        placeId = requestFactory.getChannelIdValue();
        final String sourceId = requestFactory.getSourceId();
        retryIntervalMillis = requestFactory.getListStyle();
        // An empty source id is reported to the listener as a load error and leaves cpuManager
        // null.
        if (TextUtils.isEmpty(sourceId)) {
            if (contentListener != null) {
                contentListener.onLoadedContentError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Logger.logErrorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        initialLoad = true;
        final NativeCpuAdListener adListener = new NativeCpuAdListener() {
            @Override
            public void onAdLoaded(final List<IBasicCPUData> adDataList) {
                long currentTimeMillis = System.currentTimeMillis();
                // A result cancels the retry scheduled by loadNextPage, so a page that answered in
                // time is not requested twice.
                mainHandler.removeCallbacksAndMessages(null);
                Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + placeId);
                // 判空[参数非空]判断
                if (adDataList == null || adDataList.isEmpty()) {
                    if (contentListener != null) {
                        contentListener.onLoadedContentError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712487201825L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Every item gets the factory's config; the list is typed to AdItem, which
                // ContentInfoWrapper must implement.
                final List<AdItem> baseContentList = new ArrayList<>();
                for (final IBasicCPUData cpuData : adDataList) {
                    final ContentInfoWrapper contentWrapper = new ContentInfoWrapper(cpuData);
                    contentWrapper.setConfig(requestFactory.getConfig());
                    baseContentList.add(contentWrapper);
                }
                // Only the first non-empty page is reported; the flag then stays false for later
                // pages and retries.
                if (initialLoad) {
                    StatsReporter2.create(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(requestFactory.getConfig()).submit();
                    initialLoad = false;
                }
                if (null != contentListener) {
                    // The channel id, not the page number, labels the batch, so each page arrives
                    // under the same id.
                    contentListener.onLoadedContent(String.valueOf(placeId), baseContentList);
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487201825L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdError(final String cpuErrorMsg, final int cpuErrorCode) {
                long currentTimeMillis = System.currentTimeMillis();
                mainHandler.removeCallbacksAndMessages(null);
                Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + placeId);
                Logger.logErrorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cpuErrorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + cpuErrorMsg);
                if (null != contentListener) {
                    // A message containing one particular substring is replaced by a fixed
                    // message; any other message, null or empty included, is passed on unchanged.
                    if (!TextUtils.isEmpty(cpuErrorMsg) && cpuErrorMsg.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        contentListener.onLoadedContentError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        contentListener.onLoadedContentError(cpuErrorMsg);
                    }
                }
                // Undoes the page step so the next loadNextPage asks for the same page; e.g. page
                // 2 fails, pageIndex drops to 1, and the next call requests page 2 again.
                pageIndex--;
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487201825L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Leaves paging state alone; only the loaded and error callbacks touch pageIndex and
            // the retry.
            @Override
            public void onExitLp() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487201825L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpCustomEventCallBack(final HashMap<String, Object> map, final NativeCPUManager.DataPostBackListener dataPostBackListener) {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487201825L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        cpuManager = new NativeCPUManager(context, sourceId, adListener);
        // Page size comes from getListScene, and the timeout from getListStyle, the same value
        // used for retryIntervalMillis.
        cpuManager.setPageSize(requestFactory.getListScene());
        cpuManager.setRequestTimeoutMillis(requestFactory.getListStyle());
        cpuManager.setRequestParameter(requestFactory.buildCpuAdRequest());
        initialLoad = true;
    }

    /**
     * Decrement then pre-increment gives the current page, e.g. pageIndex 3 re-requests page 3 and
     * stays 3. No further retry is scheduled, so each loadNextPage gets at most one.
     */
    private void retryLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + placeId);
        pageIndex--;
        cpuManager.loadAd(++pageIndex, placeId, true);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487201825L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests the following page; it needs a constructor that got as far as creating cpuManager,
     * otherwise it only logs.
     */
    public void loadNextPage() {
        long currentTimeMillis = System.currentTimeMillis();
        if (cpuManager == null) {
            Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + placeId);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487201825L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Pre-increment: starting from 0, the first call requests page 1.
        cpuManager.loadAd(++pageIndex, placeId, true);
        // 超时未回调时重新请求当前页
        mainHandler.postDelayed(this::retryLoad, retryIntervalMillis + 1000);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487201825L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
