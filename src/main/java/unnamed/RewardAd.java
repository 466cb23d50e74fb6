/*
 * Wraps the Baidu reward video SDK object as one ad source for the shared ad loader: load() builds
 * a RewardVideoAd with an anonymous listener, configures it and starts the request, and show()
 * plays it. SDK callbacks come back through that listener, which logs each event under logTag and
 * forwards it to the single adListener inherited from BaseAdSource. Load and download failures
 * both run onLoadError and then handleLoadFailure. Bidding is handled in two places: a loaded ad's
 * eCPM level becomes the source's price when bidding is enabled, and the SDK hears biddingSuccess
 * when the ad shows or biddingFail when the loader reports a loss. The public static helpers each
 * read one instance field or forward to one base method, and the listener uses them rather than
 * touching fields directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Reward video ad source whose SDK object is created only by load(), so every method that uses
 * rewardVideoAd depends on load() having run first.
 */
public class RewardAd extends BaseAdSource {
    /**
     * Set in load() and replaced by a new instance on each call, so a second load drops the
     * earlier SDK object along with its listener; null before the first load.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Passes every argument to BaseAdSource unchanged, which is where appContext, slotId, logTag
     * and adListener used later come from.
     */
    public RewardAd(Context contextApp, AdLoaderBase adLoaderBase, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, ContentState lifecycle, String adTag) {
        super(contextApp, adLoaderBase, positionConfigItem, listener, lifecycle, adTag);
    }

    /**
     * Called by the loader when this source loses the bid; the base class handles its own
     * bookkeeping first, and only then is the SDK told about the loss.
     */
    @Override
    public void onBiddingFail(AdLoader loader) {
        long a = System.currentTimeMillis();
        // Runs before the null check, so the base handling happens even when load() was never
        // called and there is no SDK object to notify.
        super.onBiddingFail(loader);

        // If load() never ran there is nothing to report to, and the SDK notification is skipped
        // instead of failing.
        if (rewardVideoAd != null) {
            String reason = getBiddingFailReason();

            // The extras map is built from the winning loader and is both logged and passed to the
            // SDK, so whatever it holds is what the SDK receives.
            HashMap<String, Object> extras = getBiddingFailInfo(loader);
            LogHelper2.debugChunked(logTag, ErrorReportListService.decode(new byte[]{}, new byte[]{}) + getPositionId() + ErrorReportListService.decode(new byte[]{}, new byte[]{}) + slotId + ErrorReportListService.decode(new byte[]{}, new byte[]{}) + reason + ErrorReportListService.decode(new byte[]{}, new byte[]{}) + extras.toString());
            // Reports the loss to the SDK with the same reason and extras that were just logged.
            rewardVideoAd.biddingFail(reason, extras);
        }

        long b = System.currentTimeMillis();
        if(b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports REWARD_VIDEO, which is how the loader tells this source apart from other
     * source types.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long a = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long b = System.currentTimeMillis();
        if(b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Adds nothing to the base readiness check and returns its result unchanged.
     */
    @Override
    public boolean isAdReady() {
        long a = System.currentTimeMillis();
        boolean value = super.isAdReady();
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns true unconditionally, so the loader always treats this source as taking part in
     * bidding.
     */
    @Override
    public boolean isBidding() {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Creates the SDK object with the listener below, sets the app id, download confirmation
     * policy, user id, extras and request parameters, then calls load(). Every setter runs before
     * load() so the request carries them; results arrive later through the listener callbacks.
     */
    @Override
    public void load() {
        long a1 = System.currentTimeMillis();
        // The listener is bound to this instance through RewardAd.this, so every callback reports
        // on the same source that started the load.
        rewardVideoAd = new RewardVideoAd(appContext, slotId, new RewardVideoAd.RewardVideoAdListener() {
            // A click is forwarded to onAdClicked only when adListener is set; the check helper
            // and the call helper return the same field.
            @Override
            public void onAdClick() {
                long a = System.currentTimeMillis();
                LogHelper2.info(getClickTag(RewardAd.this), ErrorReportListService.decode(new byte[]{}, new byte[]{}));
                // getClickCheck and getClickListener both return adListener, so this null check
                // guards exactly the object that is then called.
                if (getClickCheck(RewardAd.this) != null) {
                    getClickListener(RewardAd.this).onAdClicked();
                }
                long b = System.currentTimeMillis();
                if (b - a > 1712487196720L) {
                    System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
                }
            }

            // On close the listener gets onAdRequest and then onAdClosed, in that order, both on
            // the same adListener; playScale is not used.
            @Override
            public void onAdClose(float playScale) {
                long a = System.currentTimeMillis();
                LogHelper2.info(getCloseTag(RewardAd.this), ErrorReportListService.decode(new byte[]{}, new byte[]{}));
                if (getCloseCheck(RewardAd.this) != null) {
                    // onAdRequest comes before onAdClosed, so anything the listener starts on
                    // request runs before it learns the ad closed.
                    getCloseHandler(RewardAd.this).onAdRequest();
                    getCloseListener(RewardAd.this).onAdClosed();
                }
                long b = System.currentTimeMillis();
                if (b - a > 1712487196720L) {
                    System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A failed load logs the SDK reason, records it through onLoadError and then runs the
            // base failure handling, so the failure is recorded before the loader reacts to it.
            @Override
            public void onAdFailed(String reason) {
                long a = System.currentTimeMillis();
                LogHelper2.error(getFailTag(RewardAd.this), ErrorReportListService.decode(new byte[]{}, new byte[]{}) + reason);
                // Stores the reason first; notifyLoadFailure on the next line then drives the base
                // failure path.
                handleAdFailed(RewardAd.this, reason);
                notifyLoadFailure(RewardAd.this);

                long b = System.currentTimeMillis();
                if (b - a > 1712487196720L) {
                    System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Called when the SDK has the ad; the price is set before the listener hears
            // onAdLoaded, so a listener reading the price at that point sees the new value.
            @Override
            public void onAdLoaded() {
                long a = System.currentTimeMillis();
                LogHelper2.info(getLoadedTag(RewardAd.this), ErrorReportListService.decode(new byte[]{}, new byte[]{}));
                // The price is only updated while bidding is enabled; otherwise whatever price the
                // base class holds is kept.
                if (isBiddingEnabled()) {
                    // Reads the eCPM level from the SDK object as text and turns it into a double
                    // with parsePrice before storing it through setEcpm.
                    double value = parsePrice(getAdInstance(RewardAd.this).getECPMLevel());
                    RewardAd.setEcpm(RewardAd.this, value);
                }

                // Not reached when adListener is null, so a load with no listener still updates
                // the price but notifies no one.
                if (getLoadCheck(RewardAd.this) != null) {
                    getLoadListener(RewardAd.this).onAdLoaded();
                }

                long b = System.currentTimeMillis();
                if (b - a > 1712487196720L) {
                    System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
                }
            }

            // When the ad shows, the listener is told onAdPrepared, and the SDK is then told the
            // bid succeeded at its own eCPM level.
            @Override
            public void onAdShow() {
                long a = System.currentTimeMillis();
                LogHelper2.info(getShowTag(RewardAd.this), ErrorReportListService.decode(new byte[]{}, new byte[]{}));
                if (getShowListener(RewardAd.this) != null) {
                    // getShowListener and getShowCallback both return adListener, so the null
                    // check covers this call.
                    getShowCallback(RewardAd.this).onAdPrepared();
                }

                // The SDK object was created by load(), so it is normally set here; the check
                // avoids a null dereference if the field has been cleared.
                if (getAdInstance(RewardAd.this) != null) {
                    LogHelper2.debugChunked(getShowReportTag(RewardAd.this), ErrorReportListService.decode(new byte[]{}, new byte[]{}) + getPositionId()
                            + ErrorReportListService.decode(new byte[]{}, new byte[]{}) + getSlotId(RewardAd.this) + ErrorReportListService.decode(new byte[]{}, new byte[]{}) + getAdInstance(RewardAd.this).getECPMLevel());

                    // Bidding success is reported with the SDK's own eCPM level, not with the
                    // parsed price stored in onAdLoaded.
                    getAdInstance(RewardAd.this).biddingSuccess(getAdInstance(RewardAd.this).getECPMLevel());
                }

                long b = System.currentTimeMillis();
                if (b - a > 1712487196720L) {
                    System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A skip is forwarded as onSkippedVideo when adListener is set; playScale is not used.
            @Override
            public void onAdSkip(float playScale) {
                long a = System.currentTimeMillis();
                LogHelper2.info(getSkipTag(RewardAd.this), ErrorReportListService.decode(new byte[]{}, new byte[]{}));
                if (getSkipListener(RewardAd.this) != null) {
                    getSkipCallback(RewardAd.this).onSkippedVideo();
                }
                long b = System.currentTimeMillis();
                if (b - a > 1712487196720L) {
                    System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Handles the SDK's reward verification: a verified reward goes to onAdImpression, and
            // an unverified one is reported as a failure with code -500.
            @Override
            public void onRewardVerify(boolean rewardVerify) {
                long a = System.currentTimeMillis();
                LogHelper2.info(getRewardVerifyTag(RewardAd.this), ErrorReportListService.decode(new byte[]{}, new byte[]{}) + rewardVerify);
                // getCompletionCallback returns adListener, so neither branch runs when there is
                // no listener.
                if (getCompletionCallback(RewardAd.this) != null) {
                    // The SDK's flag alone chooses between the impression call and the failure
                    // path.
                    if (rewardVerify) {
                        LogHelper2.info(getRewardTag(RewardAd.this), ErrorReportListService.decode(new byte[]{}, new byte[]{}));
                        getRewardCallback(RewardAd.this).onAdImpression();
                    } else {
                        ((AdLoadCallback3) getRewardListener(RewardAd.this))
                                .onFailure(new AdInfo4(-500, ErrorReportListService.decode(new byte[]{}, new byte[]{})));
                    }
                }

                long b = System.currentTimeMillis();
                if (b - a > 1712487196720L) {
                    System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A failed video download is handled like a failed load: onLoadError records the
            // message, then retryLoad runs the same handleLoadFailure as onAdFailed.
            @Override
            public void onVideoDownloadFailed() {
                long a = System.currentTimeMillis();
                LogHelper2.error(getDownloadFailTag(RewardAd.this), ErrorReportListService.decode(new byte[]{}, new byte[]{}));
                // The message comes from ErrorReportListService.decode, not from the SDK, because
                // this callback receives no reason.
                handleDownloadError(RewardAd.this, ErrorReportListService.decode(new byte[]{}, new byte[]{}));
                retryLoad(RewardAd.this);

                long b = System.currentTimeMillis();
                if (b - a > 1712487196720L) {
                    System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs; readiness and listeners are unchanged, so the ad still counts as loaded
            // from onAdLoaded.
            @Override
            public void onVideoDownloadSuccess() {
                long a = System.currentTimeMillis();
                LogHelper2.info(getDownloadSuccessTag(RewardAd.this), ErrorReportListService.decode(new byte[]{}, new byte[]{}));

                long b = System.currentTimeMillis();
                if (b - a > 1712487196720L) {
                    System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Playback completion is passed on as onAdReset when adListener is set.
            @Override
            public void playCompletion() {
                long a = System.currentTimeMillis();
                LogHelper2.info(getCompletionTag(RewardAd.this), ErrorReportListService.decode(new byte[]{}, new byte[]{}));
                if (getCompletionListener(RewardAd.this) != null) {
                    getCompletionHandler(RewardAd.this).onAdReset();
                }
                long b = System.currentTimeMillis();
                if (b - a > 1712487196720L) {
                    System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);

        //设置百度联盟的APPSID
        rewardVideoAd.setAppSid(SdkCore.getConfig().getBaiduAppId());

        //设置下载类广告类型在用户点击开始下载前是否弹出二次确认框
        rewardVideoAd.setDownloadAppConfirmPolicy(3);

        // 设置请求参数userId
        rewardVideoAd.setUserId(getUserId());

        // 请求扩展参数extras
        rewardVideoAd.setExtraInfo(getRewardExtra());

        // The request parameters are built fresh on every load from the base builder, so changes
        // made there apply from the next load.
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        // Starts the asynchronous request; this method returns before any result, and later
        // changes to the source's state happen in the listener callbacks.
        rewardVideoAd.load();

        long a2 = System.currentTimeMillis();
        if (a2 - a1 > 1712487196710L) {
            System.out.println((a2 - a1) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ignores the activity argument and shows through the SDK object; load() must have run first,
     * because rewardVideoAd is null until then and show() would throw NullPointerException.
     */
    @Override
    public void show(Activity activity) {
        long a = System.currentTimeMillis();
        rewardVideoAd.show();
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the object found two field levels inside the SDK instance; any lookup error is
     * thrown to the caller as Throwable, as the signature declares.
     */
    @Override
    public Object getAdObject() throws Throwable {
        long a = System.currentTimeMillis();
        // 通过反射逐层取出SDK内部的广告对象
        Object value = ReflectUtils.reflect(rewardVideoAd).field(ErrorReportListService.decode(new byte[]{}, new byte[]{})).get();
        // The second lookup runs on the value from the first, so a missing or renamed inner field
        // at either level makes the whole call throw.
        value = ReflectUtils.reflect(value).field(ErrorReportListService.decode(new byte[]{}, new byte[]{})).get();
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Despite its name it starts no new request; it only runs the base handleLoadFailure, as
     * notifyLoadFailure does.
     */
    public static void retryLoad(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        rewardAd.handleLoadFailure();
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adListener; all the AdListener2 helpers in this class return that same field, so a
     * null check through one helper and a call through another reach the same object.
     */
    public static AdListener2 getLoadListener(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        AdListener2 listener = rewardAd.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Records the message through the base onLoadError; handleAdFailed does the same, so download
     * failures and load failures are stored the same way.
     */
    public static void handleDownloadError(RewardAd rewardAd, String message) {
        long a = System.currentTimeMillis();
        rewardAd.onLoadError(message);
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adListener; onRewardVerify uses it only as a null check before either branch.
     */
    public static AdListener2 getCompletionCallback(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        AdListener2 listener = rewardAd.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Gives the listener the current SDK object; it is null until load() runs, and onAdLoaded
     * calls getECPMLevel on it without a null check.
     */
    public static RewardVideoAd getAdInstance(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        RewardVideoAd ad = rewardAd.rewardVideoAd;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Returns logTag; every tag helper in this class returns that same field, so all callback logs
     * share one tag.
     */
    public static String getLoadedTag(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        String tag = rewardAd.logTag;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getShowListener(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        AdListener2 listener = rewardAd.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getFailTag(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        String tag = rewardAd.logTag;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns slotId, the same slot passed to the SDK constructor in load(), so the show log names
     * the slot that was requested.
     */
    public static String getSlotId(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        String slot = rewardAd.slotId;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    public static String getCloseTag(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        String tag = rewardAd.logTag;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getCompletionListener(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        AdListener2 listener = rewardAd.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getClickListener(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        AdListener2 listener = rewardAd.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getCloseHandler(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        AdListener2 listener = rewardAd.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getShowTag(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        String tag = rewardAd.logTag;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Boxes the parsed eCPM into a Double and stores it through the base setPrice, which is what
     * the bidding loader later compares.
     */
    public static void setEcpm(RewardAd rewardAd, Double value) {
        long a = System.currentTimeMillis();
        rewardAd.setPrice(value);
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getCloseCheck(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        AdListener2 listener = rewardAd.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getCloseListener(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        AdListener2 listener = rewardAd.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getSkipTag(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        String tag = rewardAd.logTag;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getSkipListener(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        AdListener2 listener = rewardAd.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getShowCallback(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        AdListener2 listener = rewardAd.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getShowReportTag(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        String tag = rewardAd.logTag;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getDownloadSuccessTag(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        String tag = rewardAd.logTag;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getClickCheck(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        AdListener2 listener = rewardAd.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getClickTag(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        String tag = rewardAd.logTag;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getCompletionTag(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        String tag = rewardAd.logTag;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getRewardCallback(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        AdListener2 listener = rewardAd.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getRewardTag(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        String tag = rewardAd.logTag;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getRewardVerifyTag(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        String tag = rewardAd.logTag;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getDownloadFailTag(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        String tag = rewardAd.logTag;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getRewardListener(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        AdListener2 listener = rewardAd.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getCompletionHandler(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        AdListener2 listener = rewardAd.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used by onAdFailed with the SDK's reason; it must run before notifyLoadFailure so the reason
     * is stored when the failure is handled.
     */
    public static void handleAdFailed(RewardAd rewardAd, String message) {
        long a = System.currentTimeMillis();
        rewardAd.onLoadError(message);
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the base failure handling after the reason has been recorded by handleAdFailed.
     */
    public static void notifyLoadFailure(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        rewardAd.handleLoadFailure();
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adListener; onAdLoaded uses it as the null check before notifying, so it protects
     * the call made through getLoadListener.
     */
    public static AdListener2 getLoadCheck(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        AdListener2 listener = rewardAd.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener, the object onAdSkip calls onSkippedVideo on after checking it through
     * getSkipListener.
     */
    public static AdListener2 getSkipCallback(RewardAd rewardAd) {
        long a = System.currentTimeMillis();
        AdListener2 listener = rewardAd.adListener;
        long b = System.currentTimeMillis();
        if (b - a > 1712487196710L) {
            System.out.println((b - a) + ErrorReportListService.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

}
