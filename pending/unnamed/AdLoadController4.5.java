package unnamed;
import android.os.Message;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

/**
 * 广告加载管理器基类，管理链式加载器的加载、超时、价格比较与加载完成回调。
 */
public abstract class AdLoadController4 extends AdChainNode implements Observer {

    private static final int LOAD_LIMIT = 25;

    /**
     * 超时处理时使用的加载器
     */
    private AdLoader activeLoader;

    /**
     * 子链式节点
     */
    public SubAdChainNode childNode;

    /**
     * 是否需要子链式节点
     */
    public boolean childNodeRequired;

    /**
     * 下一个链式节点
     */
    public AdChainNode nextNode;

    /**
     * 是否已触发超时处理
     */
    public boolean timeoutTriggered;

    /**
     * 是否已完成
     */
    public boolean completed;

    /**
     * 加载已完成标记，防止重复执行结束加载流程
     */
    private boolean finished2 = false;

    /**
     * 加载器状态缓存
     */
    private final Map<AdLoader, Boolean> loaderSlotMap = new HashMap<>();

    /**
     * 广告加载成功：记录加载器信息并回调 onAdLoaded
     */
    private void notifyAdLoaded() {
        long currentTimeMillis = System.currentTimeMillis();
        if (adTracker != null) {
            AdLoader loader = getLoadedLoader();
            if (loader != null) {
                adTracker.record(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getName());
                adTracker.record(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.getAdPositionId());
                adTracker.record(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.getEcpm());
                adTracker.record(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adTracker.getDescription());
                adTracker.record(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId());
            }
        }
        if (adListener != null) {
            AdLoader loader = getLoadedLoader();
            String adId = loader != null ? loader.getAdId() : "";
            Logger2.i(adLogic,
                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}), isDebug);
            adListener.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196323L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handlePriceEvent(PriceEvent event) {
        long currentTimeMillis = System.currentTimeMillis();
        onPriceReceived(event.price);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196323L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleTimeout() {
        long currentTimeMillis = System.currentTimeMillis();
        timeoutTriggered = true;
        Logger2.i(adLogic,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), isDebug);
        processTimeoutLoader(activeLoader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196324L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleLoaderTimeout(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        timeoutTriggered = true;
        Logger2.i(adLogic,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), isDebug);
        processTimeoutLoader(loader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196324L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 链式加载已完成且没有可用的后续节点时，释放缓存
     */
    private void checkRelease() {
        long currentTimeMillis = System.currentTimeMillis();
        Logger2.d(adLogic,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean completed = this.completed;
        boolean noFollower = false;
        boolean done;
        if (!completed && !isChainDone()) {
            done = false;
        } else {
            done = true;
        }
        int noNext = nextNode == null ? 1 : 0;
        int missingChild = childNodeRequired && this.childNode == null ? 1 : 0;
        AdChainNode childNode = this.childNode;
        int childClosed = childNode != null && (childNode.isFinished() || this.childNode.isChainClosed) ? 1 : 0;
        if (noNext != 0 || missingChild != 0 || childClosed != 0) {
            noFollower = true;
        }
        Logger2.d(adLogic,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + done
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + noFollower);
        if (done && noFollower) {
            getAdCache().release(placementKey);
            Logger2.d(adLogic,
                    logPrefix + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196323L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Map getLoaderSlotMap(AdLoadController4 controller) {
        long currentTimeMillis = System.currentTimeMillis();
        Map<AdLoader, Boolean> map = controller.loaderSlotMap;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196324L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    /**
     * 发送加载器超时消息
     */
    private void sendLoaderTimeoutMessage(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        Message message = Message.obtain(handler5, 1, loader);
        handler5.sendMessageDelayed(message, loaderTimeout);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196323L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在除指定加载器外的链中查找价格更高的加载器
     */
    private AdLoader findBestLoaderExcept(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader current = this.headLoader;
        AdLoader best = null;
        if (current == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        while (true) {
            if (current == null) {
                current = best;
                break;
            }
            if (current != loader) {
                if (current.isBiddingLoader() && current.isBidReady()) {
                    if (best == null && current.bidPrice != null) {
                        break;
                    }
                    Double bidPrice = current.bidPrice;
                    if (bidPrice != null && bidPrice > best.bidPrice) {
                        break;
                    }
                }
                if (current.loadFinished && current.loadSucceeded) {
                    if (best != null || current.bidPrice == null) {
                        Double bidPrice = current.bidPrice;
                        if (bidPrice != null && bidPrice > best.bidPrice) {
                            best = current;
                        }
                    } else {
                        best = current;
                    }
                }
            }
            current = current.getNextLoader();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196323L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return current;
    }

    /**
     * 链中所有加载器都已加载结束且均未成功时返回 true
     */
    private boolean isAllLoadersFailed() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader current = this.headLoader;
        while (current != null) {
            if (current.isBiddingLoader() && current.isBidReady() && current.isBidSuccess()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196323L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            if (current.loadFinished) {
                if (current.loadSucceeded) {
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712487196323L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return false;
                }
                current = current.getNextLoader();
                continue;
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196323L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 结束加载流程：通知其他加载器最优加载器，清空链并标记完成
     */
    private void finishLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        if (finished2) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        Logger2.w(adLogic,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (this.headLoader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        AdLoader bestLoader = getCachedLoader();
        if (bestLoader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        for (AdLoader current = this.headLoader; current != null; current = current.getNextLoader()) {
            if (current != bestLoader && current.isBiddingLoader()) {
                if (current.isBidReady()) {
                    current.notifyWinner(bestLoader);
                } else if (current.loadFinished && current.loadSucceeded) {
                    current.notifyWinner(bestLoader);
                }
            }
        }
        clearChain(false);
        logLoader(bestLoader);
        Logger2.w(adLogic,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        finished2 = true;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196323L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查找可展示且价格最高的加载器
     */
    private AdLoader findHighestPriceLoader() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader current = this.headLoader;
        AdLoader loader = null;
        if (current == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        for (; current != null; current = current.getNextLoader()) {
            if (isShowable(current)) {
                if (loader != null || current.bidPrice == null) {
                    Double bidPrice = current.bidPrice;
                    if (bidPrice == null || !(bidPrice > loader.bidPrice)) {
                        continue;
                    }
                }
                loader = current;
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196323L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    private void selectLoader(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.setSelected(true);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196322L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
