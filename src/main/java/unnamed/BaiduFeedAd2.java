package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd2 extends BaseAdSource {
    private NativeResponse nativeResponse;
    private final BaiduNativeManager nativeManager;

    public BaiduFeedAd2(
            Context context,
            AdLoaderBase loader,
            PositionConfigBean.PositionConfigItem configItem,
            AdListener2 listener,
            ContentState contentState,
            String sourcePositionId) {
        super(context, loader, configItem, listener, contentState, sourcePositionId);
        nativeManager = new BaiduNativeManager(context, placementId);
    }

    public static void dispatchCompletion(BaiduFeedAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.loadNext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196712L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void recordLoadFailure(BaiduFeedAd2 ad, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.markFailed(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196712L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getNoAdLogTag(BaiduFeedAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = ad.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196712L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static AbstractAdRenderer setAdResultHolder(BaiduFeedAd2 ad, AbstractAdRenderer holder) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.renderer = holder;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196711L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return holder;
    }

    public static AdListener2 getAdCallback(BaiduFeedAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196712L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static NativeResponse setNativeResponse(BaiduFeedAd2 ad, NativeResponse nativeResponse) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.nativeResponse = nativeResponse;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196711L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    public static String getBiddingLogTag(BaiduFeedAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = ad.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196712L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static void recordEmptyLoad(BaiduFeedAd2 ad, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.markFailed(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196711L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getVideoLogTag(BaiduFeedAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = ad.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196712L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static AdListener2 getAdListener(BaiduFeedAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196712L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getFailLogTag(BaiduFeedAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = ad.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196712L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static void dispatchFailure(BaiduFeedAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.loadNext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196712L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getLoadLogTag(BaiduFeedAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = ad.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196711L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static Context getContext(BaiduFeedAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = ad.context;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196712L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    public static void reportEcpm(BaiduFeedAd2 ad, Double ecpm) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.setPrice(ecpm);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196711L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void recordNoAdError(BaiduFeedAd2 ad, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.markFailed(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196712L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getLoadListener(BaiduFeedAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196712L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getPlacementId(BaiduFeedAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String placementId = ad.placementId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196712L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return placementId;
    }

    public static String getVideoFailLogTag(BaiduFeedAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = ad.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196712L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static NativeResponse getNativeResponse(BaiduFeedAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeResponse nativeResponse = ad.nativeResponse;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196711L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    public static void dispatchEmptyResult(BaiduFeedAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.loadNext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196711L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAdReady() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean ready = super.isAdReady();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196712L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196712L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void requestFeedAd() {
        long currentTimeMillis = System.currentTimeMillis();
        RequestParameters parameters = buildRequestParameters().build();
        nativeManager.setAppSid(SdkCore.getConfig().getBaiduAppId());
        nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int errorCode, String errMsg) {
                long currentTimeMillis = System.currentTimeMillis();
                String strReason = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + errMsg;
                LogHelper2.error(getFailLogTag(BaiduFeedAd2.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + strReason);
                recordLoadFailure(BaiduFeedAd2.this, strReason);
                dispatchFailure(BaiduFeedAd2.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196711L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper2.info(getLoadLogTag(BaiduFeedAd2.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (list == null || list.size() == 0) {
                    recordEmptyLoad(BaiduFeedAd2.this,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    dispatchEmptyResult(BaiduFeedAd2.this);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712487196711L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
                setNativeResponse(BaiduFeedAd2.this, list.get(0));
                if (BaiduFeedAd2.this.isBiddingEnabled()) {
                    double ecpm = BaiduFeedAd2.this.parsePrice(getNativeResponse(BaiduFeedAd2.this).getECPMLevel());
                    reportEcpm(BaiduFeedAd2.this, ecpm);
                }

                setAdResultHolder(
                        BaiduFeedAd2.this,
                        new BaiduNativeAd2(
                                getContext(BaiduFeedAd2.this),
                                getNativeResponse(BaiduFeedAd2.this),
                                getAdCallback(BaiduFeedAd2.this)));
                if (getLoadListener(BaiduFeedAd2.this) != null) {
                    getAdListener(BaiduFeedAd2.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196711L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int reasonCode, String reason) {
                long currentTimeMillis = System.currentTimeMillis();
                String strReason = reasonCode + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + reason;
                LogHelper2.error(
                        getNoAdLogTag(BaiduFeedAd2.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + strReason);
                recordNoAdError(BaiduFeedAd2.this, strReason);
                dispatchCompletion(BaiduFeedAd2.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196711L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper2.error(getVideoFailLogTag(BaiduFeedAd2.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196711L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper2.info(getVideoLogTag(BaiduFeedAd2.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196711L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196711L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196712L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void prepareDisplay(Activity host) {
        long currentTimeMillis = System.currentTimeMillis();
        if (renderer != null) {
            if (renderer instanceof BaiduNativeAd2) {
                ((BaiduNativeAd2) renderer).setContext(host);
            }
            renderer.setListener(new CompositeAdListener(adListener, null) {

                @Override
                public void onAdPrepared() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdPrepared();
                    if (BaiduFeedAd2.this.isBiddingEnabled() && BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this) != null) {
                        LogHelper2.debugChunked(BaiduFeedAd2.getBiddingLogTag(BaiduFeedAd2.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + BaiduFeedAd2.this.getLoader().getSdkName()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + BaiduFeedAd2.getPlacementId(BaiduFeedAd2.this)
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this).getECPMLevel());
                        BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this).biddingSuccess(
                                BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this).getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712487196716L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            });
        }
        showAd();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196712L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads an internal field of the loaded native response via reflection.
    @Override
    public Object getReflectedResponse() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object response = ReflectUtils.reflect(nativeResponse)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196712L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    @Override
    public void reportBiddingFailure(AdLoader bestAd) {
        long currentTimeMillis = System.currentTimeMillis();
        super.reportBiddingFailure(bestAd);
        if (nativeResponse != null) {
            String price = getBiddingToken();
            HashMap params = buildParams(bestAd);

            LogHelper2.debugChunked(tag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoader().getSdkName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + price
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
            nativeResponse.biddingFail(price, params);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196712L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
