package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdLoadController4 extends AdChainNode implements Observer {


    private static final int LOAD_LIMIT = 25;

    public boolean canRetry;


    public boolean autoShowEnabled;


    private AdTaskCallback adConfig;



    public boolean adShown;


    public boolean biddingEnabled;

    //主线程Handler
    public final Handler mainHandler = new Handler(Looper.getMainLooper());



    private AdLoader activeLoader;

    private AdLoader pendingLoader;

    public AdLoader currentLoader;

    @Override
    public AdLoader findLoader(boolean addToChain) {
        long startTime = System.currentTimeMillis();
        if (replaced) {
            AdLoader ret = headLoader;
            if (ret != null) {
                AdLoader rr = ret.getTargetLoader();
                long endTime = System.currentTimeMillis();
                long diff = endTime - startTime;
                if (diff > 1712487196322L + 1) {
                    System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                return rr;
            }
            if (!addToChain) {
                long endTime = System.currentTimeMillis();
                long diff = endTime - startTime;
                if (diff > 1712487196322L + 1) {
                    System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            AdLoader startLoader = nextLoader(false);
            if (startLoader != null) {
                LogHelper2.infoToFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + startLoader.getPositionId(), enabled);
                logLoader(startLoader);
                AdLoader rr = getFirstLoader();
                long endTime = System.currentTimeMillis();
                long diff = endTime - startTime;
                if (diff > 1712487196322L + 1) {
                    System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                return rr;
            }
        }
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (diff > 1712487196322L + 1) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 释放资源
     */
    @Override
    public void onRelease() {
        long startTime = System.currentTimeMillis();
        AdTaskCallback controllerConfig = adConfig;
        controllerConfig.release();
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (diff > 1712487196321L + 1) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }

    }

    public void handleLoaderEvent(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (isEmpty()) {
            long endTime = System.currentTimeMillis();
            long diff = endTime - startTime;
            if (diff > 1712487196322L + 1) {
                System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }

            return;
        }
        if (activeLoader != null && loader == activeLoader) {
            if (canRetry) {
                LogHelper2.infoToFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}), enabled);
                if (loader.isLoadFinished() && loader.isLoadSucceed()) {
                    //可以缓存，加入缓存池
                    if (loader.cacheable) {
                        loaderList.add(loader);
                    }
                }

                long endTime = System.currentTimeMillis();
                long diff = endTime - startTime;
                if (diff > 1712487196322L + 1) {
                    System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (loader.isLoadFinished() && loader.isLoadSucceed()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (loader.cacheable) {
                    evictLoader(loader);
                    bindLoaders(loader, currentLoader);
                    AdLoader next = getFirstLoader();
                    String nextStr = "";
                    if (next != null) {
                        nextStr = StringCipher.decrypt(new byte[]{}, new byte[]{}) + next.getAdType()
                                + StringCipher.decrypt(new byte[]{}, new byte[]{}) + next.getPositionId()
                                + StringCipher.decrypt(new byte[]{}, new byte[]{}) + next.getPriority()
                                + StringCipher.decrypt(new byte[]{}, new byte[]{});
                    }
                    LogHelper2.infoToFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + nextStr, enabled);
                    LogHelper2.infoToFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}), enabled);
                    refillChain(next);
                    String next2Str = "";
                    AdLoader next2 = getFirstLoader();
                    if (next2 != null) {
                        next2Str = StringCipher.decrypt(new byte[]{}, new byte[]{}) + next2.getAdType()
                                + StringCipher.decrypt(new byte[]{}, new byte[]{}) + next2.getPositionId()
                                + StringCipher.decrypt(new byte[]{}, new byte[]{}) + next2.getPriority()
                                + StringCipher.decrypt(new byte[]{}, new byte[]{});
                    }
                    LogHelper2.infoToFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + next2Str, enabled);
                    ThreadUtils2.postToMainThread(() -> notifyAdLoaded());
                    adShown = true;
                    AdLoadManager2 loadManager2 = cache;
                    if (loadManager2 != null) {
                        loadManager2.reportLoad(adPlatform);
                    }
                    long endTime = System.currentTimeMillis();
                    long diff = endTime - startTime;
                    if (diff > 1712487196322L + 1) {
                        System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                LogHelper2.info(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + activeLoader.getPositionId());
                LogHelper2.infoToFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + activeLoader.getPositionId(), enabled);
                finishLoad(activeLoader);
            }
        }

        if (pendingLoader != null && loader == pendingLoader) {
            if (loader.cacheable) {
                mainHandler.removeCallbacksAndMessages(null);
                cacheLoader(adPlatform, loader);
                pendingLoader = null;
                LogHelper2.infoToFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}), enabled);
            } else {
                LogHelper2.infoToFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}), enabled);
            }

            long endTime = System.currentTimeMillis();
            long diff = endTime - startTime;
            if (diff > 1712487196322L + 1) {
                System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }

            return;
        }
        if (autoShowEnabled) {
            if (loader.isLoadSucceed() && loader.isStatEnabled() && !loader.statReported) {
                long operationTime = SystemClock.uptimeMillis();
                loader.getStatistics().setLoadedTime(operationTime);
                if (loader.isLoadSucceed()) {
                    loader.getStatistics().setSucceedTime(operationTime);
                }
                LogHelper2.infoToFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}), enabled);
                EventReporter6.reportError(loader.getStatistics(), 500, StringCipher.decrypt(new byte[]{}, new byte[]{}));
            } else {
                LogHelper2.infoToFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}), enabled);
            }
            if (biddingEnabled) {
                recheck();
            }
            long endTime = System.currentTimeMillis();
            long diff = endTime - startTime;
            if (diff > 1712487196322L + 1) {
                System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }

            return;
        }


        if (isShowable(loader)) {
            if (loader.cacheable) {
                evictLoader(loader);
            }

            AdLoader bestLoader = findBestLoader2();
            if (bestLoader != null) {
                LogHelper2.infoToFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}), enabled);
                intercepted.append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                detachLoader(bestLoader, false);
                logLoader(bestLoader);
            }
            if (validateChain()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (bestLoader != null) {
                    replaced = true;
                    LogHelper2.infoToFile(logTag, logPrefix + bestLoader.getPositionId() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + bestLoader.getSource().getName(), enabled);
                }
                refreshAds();
            } else {
                LogHelper2.infoToFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}), enabled);
            }
            long endTime = System.currentTimeMillis();
            long diff = endTime - startTime;
            if (diff > 1712487196322L + 1) {
                System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }

            return;
        }
        if (validateChain()&&hasLoader()) {
            mainHandler.removeCallbacksAndMessages(null);
            replaced = true;
            refreshAds();

            long endTime = System.currentTimeMillis();
            long diff = endTime - startTime;
            if (diff > 1712487196322L + 1) {
                System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }

            return;
        }

        boolean result = isChainExhausted();
        if (result) {
            mainHandler.removeCallbacksAndMessages(null);
            LogHelper2.infoToFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}), enabled);
            clearChain(true);
            onRelease();
        }
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (diff > 1712487196322L + 1) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }


}
