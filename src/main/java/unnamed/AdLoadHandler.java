/*
 * Runs one ad-loading round for its host controller, and every finishing path ends in onLoad.
 * onLoad walks the host's loader chain to find the highest ecpm per ad source. Guarded by the
 * running flag, it then waits for a valid cache or for the AdScheduler to signal readiness. The
 * result runs startLoad on a worker thread, which sets the position flag, distributes prices,
 * returns the reserved position and posts onClick to the main thread. The host holds most of the
 * state, and this class reads and writes its fields directly.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadHandler implements AdTaskCallback {

    private final AdLoadController4 host;
    /**
     * Set by the first onLoad that wins compareAndSet and never cleared here, so each handler
     * loads at most once; later onLoad calls return early.
     */
    private final AtomicBoolean running;
    private final String logTag;
    /**
     * Taken from host.logPrefix and put in front of every message this handler logs.
     */
    private final String logSuffix;

    /**
     * @param host 发起这个事件的广告加载控制器
     */
    public AdLoadHandler(AdLoadController4 host) {
        this.host = host;
        this.running = new AtomicBoolean(false);
        this.logTag = host.logTag;
        this.logSuffix = host.logPrefix;
    }

    /**
     * 更新缓存标记，分配价格，释放位置，然后在主线程调用onClick
     */
    private void startLoad(Map<String, Double> scores) {
        long nanoStart=System.currentTimeMillis();
        // Runs on the worker thread started by onLoadResult. The cache lookup for this priority,
        // group and max count decides the position flag before any prices are handed out.
        updateCache(ResolverCache.hasEntry(host.priority,host.groupId,host.getMaxCount()));

        //开始分价格
        host.distributePrices(scores, host.delegate);
        //减去位置，归还
        new AdLoadManager2.ReportHandle(host.loadManager).finish();

        // Posted to the main thread only after prices are distributed and the position returned,
        // so onClick sees the finished state.
        ThreadUtils2.postToMainThread(this::onClick);
        long l=System.currentTimeMillis()-nanoStart;
        if (l>1712487196355L){
            System.out.println(l+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private void updateCache(boolean input_val) {
        long nanoStart=System.currentTimeMillis();
        // A host without a load manager skips the flag update.
        if (host.getLoadManager()!=null){
            host.getLoadManager().setPositionFlag(host.placementKey,input_val);
        }
        long l=System.currentTimeMillis()-nanoStart;
        if (l>1712487196355L){
            System.out.println(l+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private void onLoadResult(Map<String, Double> scores, Boolean input_val) {
        long nanoStart=System.currentTimeMillis();
        LogHelper2.info(logTag, logSuffix+ StringDecoder.decode(new byte[]{},new byte[]{}));
        // The Boolean result is not read, so the cache path and the scheduler path both start the
        // same startLoad with the scores captured in onLoad.
        ThreadUtils2.execute(() -> startLoad(scores));
        long l=System.currentTimeMillis()-nanoStart;
        if (l>1712487196355L){
            System.out.println(l+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    ///自动展示判定标记
    private void startLoading() {
        long nanoStart=System.currentTimeMillis();
        // Turns on auto-show for the host before taking the shared onLoad path; createTask returns
        // this method.
        host.autoShowEnabled = true;

        LogHelper2.info(logTag, logSuffix+ StringDecoder.decode(new byte[]{},new byte[]{}));
        onLoad();
        long l=System.currentTimeMillis()-nanoStart;
        if (l>1712487196355L){
            System.out.println(l+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 遍历加载链，按位置收集最高的ecpm
     * @return 位置到最高ecpm的映射
     */
    private Map<String, Double> collectScores() {
        long nanoStart=System.currentTimeMillis();
        Map<String, Double> sortedByEcpm = new HashMap<>();

        // 从头循环到尾，收集广告排序
        AdLoader current = host.headLoader;
        // Only finished loaders (succeeded or failed) count, and one without an ecpm counts as -1.
        // Example: A(x, 2.0), B(x, unfinished), C(x, 5.0), D(y, no ecpm) gives {x=5.0, y=-1.0}.
        while (current != null) {

            // 如果当前已经成功或失败
            if (current.isSucceeded() || current.isFailed()) {
                // 默认ecpm为-1D
                String eventPlacementKey = current.getCache().getAdSource();
                double ecpm = (current.hasEcpm() || current.ecpmFetched) ? current.getEcpm() : -1D;

                // 当前列表中没有，直接放
                if (!sortedByEcpm.containsKey(eventPlacementKey)) {
                    sortedByEcpm.put(eventPlacementKey, ecpm);
                } else {
                    // 如果之前已经存在，和之前最高值做比较，如果ecpm比之前最高值要高，则覆盖之前的元素，默认本轮为-1
                    Double previousEcpm = sortedByEcpm.get(eventPlacementKey);
                    // A null stored value is treated as -1, so the comparison below never unboxes
                    // null.
                    if (previousEcpm == null) {
                        previousEcpm = -1D;
                    }

                    // Only a strictly higher ecpm replaces the stored maximum, so a -1 from a
                    // later loader never lowers a real price.
                    if (ecpm > previousEcpm) {
                        sortedByEcpm.put(eventPlacementKey, ecpm);
                    }
                }
            }
            // Moves along the chain until getNextLoader returns null.
            current = current.getNextLoader();
        }
        long l=System.currentTimeMillis()-nanoStart;
        if (l>1712487196355L){
            System.out.println(l+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return sortedByEcpm;
    }

    @Override
    public boolean isReady() {
        long nanoStart=System.currentTimeMillis();
        // With no delegate, bidding is marked both finished and enabled on the host; with one,
        // only a debug line is logged.
        if (host.delegate==null){
            host.biddingFinished = true;
            host.biddingEnabled = true;
        }else {
            LogHelper2.debugChunked(logTag, logSuffix+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // An empty host starts the load path at once and reports not ready; otherwise it is ready.
        if (host.isEmpty()) {
            LogHelper2.info(logTag, logSuffix+ StringDecoder.decode(new byte[]{},new byte[]{}));
            onLoad();
            long l=System.currentTimeMillis()-nanoStart;
            if (l>1712487196354L){
                System.out.println(l+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        long l=System.currentTimeMillis()-nanoStart;
        if (l>1712487196354L){
            System.out.println(l+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;
    }

    @Override
    public void onDestroy() {
        long nanoStart=System.currentTimeMillis();
        // The completed flag makes only the first onDestroy start loading; later calls do nothing.
        if (!host.completed){
            host.completed = true;
            LogHelper2.debugChunked(logTag, logSuffix+ StringDecoder.decode(new byte[]{},new byte[]{}));
            onLoad();
        }
        long l=System.currentTimeMillis()-nanoStart;
        if (l>1712487196355L){
            System.out.println(l+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 提供最终行程中需要执行的任务
     */
    @Override
    public Runnable createTask() {
        long nanoStart=System.currentTimeMillis();
        // Returns the method reference without running it, so the caller decides when startLoading
        // runs.
        Runnable runnable=this::startLoading;
        long l=System.currentTimeMillis()-nanoStart;
        if (l>1712487196354L){
            System.out.println(l+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return runnable;
    }

    /**
     * 尝试重新走流程
     */
    @Override
    public void onShow() {
        long nanoStart=System.currentTimeMillis();
        // If a best loader exists, the host is marked replaced and its chain is kept; otherwise
        // the chain is cleared. A refresh is scheduled in both cases.
        AdLoader current = host.findBestLoader();
        host.replaced = (current != null);
        if (!host.replaced) {
           host.clearChain(true);
        }

        host.scheduleRefresh();

        long l=System.currentTimeMillis()-nanoStart;
        if (l>1712487196355L){
            System.out.println(l+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onClick() {
        long nanoStart=System.currentTimeMillis();
        // A delegate takes over the refresh entirely. Without one, replaced is reset, and
        // sortByPrice picks between scheduling a refresh and refreshing right away.
        if (host.delegate != null) {
            host.delegate.onRefresh();
        } else {
            LogHelper2.info(logTag, logSuffix+ StringDecoder.decode(new byte[]{},new byte[]{}));
            host.replaced = false;
            if (host.sortByPrice) {
                host.scheduleRefresh();
            } else {
                host.refreshAds();
            }

        }
        long l=System.currentTimeMillis()-nanoStart;
        if (l>1712487196354L){
            System.out.println(l+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 收集各位置的最高价格后只执行一次加载：缓存有效时立即回调，否则等待策略管理器回调
     */
    @Override
    public void onLoad() {
        long nanoStart=System.currentTimeMillis();
        //先收集当前模块下所有的价格排价
        Map<String, Double> scores = collectScores();

        //防止多次加载
        if (!running.compareAndSet(false, true)) {
            long l=System.currentTimeMillis()-nanoStart;
            if (l>1712487196355L){
                System.out.println(l+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }

        //本次所有都完成之后的回调行为
        Callback3<Boolean> _callback = result -> onLoadResult(scores, result);
        OnceCallback<Boolean> finalCallback = new OnceCallback<>(_callback);
        ResultDispatcher<Boolean> callback= new ResultDispatcher<>(finalCallback, 60, false);

        // A valid cache answers true at once. Otherwise the dispatcher registers with the
        // AdScheduler, and its finish hook is set before whenReady so it removes itself and the
        // scheduler keeps no stale callback.
        if (AdCacheManager.isCacheValid()){
            callback.onResult(true);
        }else {
            //结束时从策略管理器中移除回调
            callback.setFinishCallback(()->{
                long _nanoStart=System.currentTimeMillis();
                AdScheduler.getInstance().removeCallback(callback);
                long _l=System.currentTimeMillis()-_nanoStart;
                if (_l>1712487196355L){
                    System.out.println(_l+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            });
            AdScheduler.getInstance().whenReady(callback);
        }
        long l=System.currentTimeMillis()-nanoStart;
        if (l>1712487196355L){
            System.out.println(l+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }



}
