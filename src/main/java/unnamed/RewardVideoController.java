/*
 * Wraps a KsAdSDK reward video as a bidding ad loader: onLoadHandled defers a load request, the
 * first ad returned is kept in rewardVideoAd, and showAd plays it in portrait while forwarding the
 * SDK's playback callbacks to adListener. Load errors and empty results go through
 * handleLoadFailure and markFailed, while play errors go through handlePlayError. Each show
 * registers an activity rule under cacheKey with LifecycleTracker, and that rule is removed when
 * playback starts or fails. showAd and getAdInfo both depend on a successful load having set
 * rewardVideoAd first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RewardVideoController extends BiddingAdLoader {

    /**
     * Set only by a successful load callback; it stays null until then, and getAdInfo dereferences
     * it without a check.
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Key under which this instance's activity rule is put and removed in LifecycleTracker; the
     * hashCode suffix keeps controllers that share a position type apart.
     */
    private String cacheKey;
    /**
     * Single-entry list handed to LifecycleTracker together with cacheKey each time the ad is
     * shown.
     */
    private ArrayList<String> extraKeys;

    public RewardVideoController(
            Context context,
            AdLoaderBase adLoader,
            PositionConfigBean.PositionConfigItem configItem,
            AdListener2 callback,
            ContentState state,
            String sourceTag
    ) {
        super(context, adLoader, configItem, callback, state, sourceTag);
        // Built once per instance, so every put and removal uses the same key.
        cacheKey = StringDecoder.decode(new byte[]{

        }, new byte[]{

        }) + configItem.getAdPositionType() + hashCode();
        extraKeys = new ArrayList<>();
        extraKeys.add(StringDecoder.decode(new byte[]{

        }, new byte[]{

        }));
    }

    /**
     * Always true, so availability never holds this loader back.
     */
    @Override
    public boolean isAvailable() {
        return true;
    }

    /**
     * Reads the loaded ad's AdInfo by reflection; it throws if rewardVideoAd is still null or the
     * field cannot be found, and the caller must handle the Throwable.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        // The SDK keeps the ad's AdInfo in a private field of the loaded ad object
        Field adInfoField = this.rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{

        }, new byte[]{

        }));
        // Needed because the field is not public; without it, get throws IllegalAccessException.
        adInfoField.setAccessible(true);
        return (AdInfo) adInfoField.get(this.rewardVideoAd);
    }

    /**
     * The load is not started here but handed to runWhenReady, which decides when loadRewardAd
     * runs.
     */
    @Override
    public void onLoadHandled() {
        runWhenReady(() -> loadRewardAd());
    }

    /**
     * Always reports ready, whether or not an ad has loaded.
     */
    @Override
    public boolean isReadyToBid() {
        return true;
    }

    private void loadRewardAd() {
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildSceneBuilder().build(),
                new KsLoadManager.RewardVideoAdListener() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogHelper2.error(logTag,
                                StringDecoder.decode(new byte[]{

                                }, new byte[]{

                                }) + errorCode + StringDecoder.decode(new byte[]{

                                }, new byte[]{

                                }) + errorMsg);
                        // Failure handling runs before markFailed records the reason, which is the
                        // error code, a separator and the SDK message.
                        handleLoadFailure();
                        markFailed(
                                errorCode + StringDecoder.decode(new byte[]{

                                }, new byte[]{

                                }) + errorMsg);
                    }

                    // Left empty; only onRewardVideoAdLoad accepts an ad.
                    @Override
                    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

                    }

                    @Override
                    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                        LogHelper2.error(logTag,
                                StringDecoder.decode(new byte[]{

                                }, new byte[]{

                                }));
                        // Only the first ad is kept; a null list, an empty list or a null first
                        // element all take the failure path instead.
                        if (list != null && list.size() > 0 && list.get(0) != null) {
                            rewardVideoAd = list.get(0);
                            // Extra media info is handled before the listener is told the ad
                            // loaded, so the listener sees its effects.
                            handleRewardExtra(rewardVideoAd.getMediaExtraInfo());
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        } else {
                            handleLoadFailure();
                            markFailed(
                                    StringDecoder.decode(new byte[]{

                                    }, new byte[]{

                                    }));
                        }
                    }
                });
    }

    @Override
    public void showAd(Activity activity) {
        // Returns silently, with no callback, when nothing has loaded, when the SDK reports the ad
        // unusable, or when no activity is given.
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable() || activity == null) {
            return;
        }
        KsVideoPlayConfig config;
        // The listener is attached before showRewardVideoAd so that callbacks from this showing
        // reach it.
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogHelper2.info(logTag,
                        StringDecoder.decode(new byte[]{

                        }, new byte[]{

                        }));
                if (adListener != null) {
                    // Records whether LifecycleTracker saw a tap before the click is forwarded.
                    stats.setActive(
                            LifecycleTracker.getInstance().getTapDetected());
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onPageDismiss() {
                LogHelper2.info(logTag,
                        StringDecoder.decode(new byte[]{

                        }, new byte[]{

                        }));
                if (adListener != null) {
                    stats.setActive(
                            LifecycleTracker.getInstance().getTapDetected());
                    // Dismissal is reported as onAdRequest followed by onAdClosed, in that order.
                    adListener.onAdRequest();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoPlayError(int errorCode, int errorExtra) {
                // Removes the rule put at show time, because a failed video never reaches
                // onVideoPlayStart.
                LifecycleTracker.getInstance().removeActivityRule(cacheKey);
                LogHelper2.info(logTag,
                        StringDecoder.decode(new byte[]{

                        }, new byte[]{

                        }) + errorCode + StringDecoder.decode(new byte[]{

                        }, new byte[]{

                        }) + errorExtra);
                setFailReason(
                        errorCode + StringDecoder.decode(new byte[]{

                        }, new byte[]{

                        }) + errorExtra);
                // The reason is stored by setFailReason first, and only then is the listener
                // notified through handlePlayError.
                handlePlayError(errorCode,
                        StringDecoder.decode(new byte[]{

                        }, new byte[]{

                        }) + errorExtra);
            }

            @Override
            public void onVideoPlayEnd() {
                LogHelper2.info(logTag,
                        StringDecoder.decode(new byte[]{

                        }, new byte[]{

                        }));
                // Completed playback reaches the listener as onAdReset.
                if (adListener != null) {
                    adListener.onAdReset();
                }
            }

            @Override
            public void onVideoPlayStart() {
                LogHelper2.info(logTag,
                        StringDecoder.decode(new byte[]{

                        }, new byte[]{

                        }));
                // The result of removing the rule becomes the enabled flag, and the duplicate
                // check on the configured key becomes the flagged flag; both are set before
                // onAdPrepared fires.
                stats.setEnabled(LifecycleTracker.getInstance().removeActivityRule(cacheKey));
                stats.setFlagged(LifecycleTracker.getInstance().checkDuplicate(
                        StringDecoder.decode(new byte[]{

                        }, new byte[]{

                        }),
                        stats.getConfigKey()));
                if (adListener != null) {
                    adListener.onAdPrepared();
                }
            }

            @Override
            public void onVideoSkipToEnd(long skipTime) {
                LogHelper2.info(logTag,
                        StringDecoder.decode(new byte[]{

                        }, new byte[]{

                        }));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onRewardVerify() {
                LogHelper2.info(logTag,
                        StringDecoder.decode(new byte[]{

                        }, new byte[]{

                        }));
                // A verified reward is forwarded as onAdImpression.
                if (adListener != null) {
                    adListener.onAdImpression();
                }
            }

            @Override
            public void onExtraRewardVerify(@KsExtraRewardType int type) {
                LogHelper2.info(logTag,
                        StringDecoder.decode(new byte[]{

                        }, new byte[]{

                        }) + type);
                // Only extra reward type 1 reaches the listener, and only when that listener is an
                // AdLoadCallback3; any other type is only logged as a warning.
                if (1 == type) {
                    if (adListener != null && adListener instanceof AdLoadCallback3) {
                        ((AdLoadCallback3) adListener).onReady(
                                new AdEvent());
                    }
                } else {
                    LogHelper2.warn(logTag,
                            StringDecoder.decode(new byte[]{

                            }, new byte[]{

                            }) + type + StringDecoder.decode(new byte[]{

                            }, new byte[]{

                            }));
                }
            }

            // Step rewards are ignored.
            @Override
            public void onRewardStepVerify(int step, int currentStep) {

            }
        });
        // showLandscape(false) requests portrait playback.
        config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
        // Sound mode 0 keeps the SDK default; 1 mutes the video, anything else enables sound
        if (soundMode != 0) {
            config.setVideoSoundEnable(soundMode != 1);
        }
        // The rule is put just before the show call and is removed only on play start or play
        // error, so it stays registered if neither fires.
        LifecycleTracker.getInstance().putActivityRule(cacheKey, extraKeys);
        rewardVideoAd.showRewardVideoAd(activity, config);
    }

    /**
     * AdLoadCallback3 listeners receive the code and message as an AdInfo4 failure, other
     * listeners get only onAdTimeout without details, and a null listener gets nothing.
     */
    public void handlePlayError(int errorCode, String errorMsg) {
        if (adListener != null) {
            if (adListener instanceof AdLoadCallback3) {
                ((AdLoadCallback3) adListener).onFailure(new AdInfo4(errorCode, errorMsg));
            } else {
                adListener.onAdTimeout();
            }
        }
    }
}
