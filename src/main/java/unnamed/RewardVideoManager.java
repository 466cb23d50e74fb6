/*
 * Runs one reward-video attempt. processPending checks whether the feature is available, then
 * takes a value that onValueReceived delivered, or waits up to five seconds for one. It loads an
 * ad through the ad provider with that value as the request title, then uploads a record of the
 * loaded ad's source, eCPM, type and position. The outcome goes out through finishLoad, or through
 * finishWithoutReward on timeout. pendingValue, waiting and delayTimer are shared between
 * processPending, onValueReceived and the timer callback, and the single instance is created
 * lazily by getInstance.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;
import com.syvetor.main.debug.InformationEdit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 激励视频
 */
public class RewardVideoManager {
    /**
     * Sentinel for "no value will come", which ends the attempt without an ad; it differs from 0,
     * which pendingValue uses for "nothing has arrived yet".
     */
    public static final long NO_VALUE = -1;
    /**
     * Holds a value that arrived while nobody was waiting, so a later processPending can use it
     * without starting the timer.
     */
    private final AtomicLong pendingValue = new AtomicLong(0);
    /**
     * Null until isAvailable first runs; after that the answer is fixed for the life of the
     * singleton.
     */
    private Boolean cachedAvailable;
    /**
     * True only while processPending waits under the five-second timer; onValueReceived or
     * onTimerElapsed, whichever runs first, clears it.
     */
    private AtomicBoolean waiting = new AtomicBoolean(false);
    private Disposable delayTimer;
    private static volatile RewardVideoManager instance;
    /**
     * Current ad loader, read again inside onLoaded to get the loaded ad's AdInfo2; requestAd
     * replaces it only after releaseLoader pauses the previous one.
     */
    public AbstractActivityDelegate loader;

    private RewardVideoManager() {
    }

    /**
     * Any exception while building the JSON parameters ends the attempt as loaded but unrewarded,
     * since the upload callbacks will then never run.
     */
    private void sendRewardRecord(AdInfo2 adInfo) {
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adInfo.getAdSourceId());
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adInfo.getEcpm());
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adInfo.getAdSourceType());
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adInfo.getAdPositionId());


            StringDecoder.decode(new byte[] {}, new byte[] {});
            String logText = StringDecoder.decode(new byte[] {}, new byte[] {}) + params.toString();

            // The upload's outcome decides the reward: a response leads to onRewardSuccess, and a
            // network error counts as loaded without reward.
            RewardRecordApi.getInstance().uploadRecord(params, response -> onRewardSuccess(adInfo, response), error -> onRequestError(error));
        }
        catch (Exception e) {
            e.printStackTrace();
            finishLoad(true, false);
        }
    }

    /**
     * Stores a true flag and the ad's eCPM as a string in AppSettings before reporting success
     * with reward.
     */
    private void onRewardSuccess(AdInfo2 adInfo, JSONObject response) {
        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});

        // 发送激励记录上报成功

        AppSettings.getInstance().storeFlag(true);
        AppSettings.getInstance().setStringSetting(String.valueOf(adInfo.getEcpm()));

        finishLoad(true, true);
    }

    /**
     * The ad itself loaded, so success stays true; only the reward is withheld.
     */
    private void onRequestError(VolleyError error) {
        StringDecoder.decode(new byte[] {}, new byte[] {});

        finishLoad(true, false);
    }

    /**
     * Double-checked locking: the volatile field lets a second thread see the fully built instance
     * without taking the lock.
     */
    public static RewardVideoManager getInstance() {
        if (instance == null) {
            synchronized (RewardVideoManager.class) {
                if (instance == null) {
                    instance = new RewardVideoManager();
                }
            }
        }
        return instance;
    }

    public static void reportRecord(RewardVideoManager manager, AdInfo2 adInfo) {
        manager.sendRewardRecord(adInfo);
    }

    public static void notifyFinish(RewardVideoManager manager, boolean success, boolean reward) {
        manager.finishLoad(success, reward);
    }


    /**
     * Checks run in order: not active or not allowed gives false; expired gives true before the
     * showing-ad check; an ad position already showing, or the plain flag, gives false; otherwise
     * true.
     */
    public boolean isAvailable() {
        // 结果只计算一次

        if (cachedAvailable == null) {

            if (!AppSettings.getInstance().isActiveAndAllowed()) {

                StringDecoder.decode(new byte[] {}, new byte[] {});
                StringDecoder.decode(new byte[] {}, new byte[] {});
                cachedAvailable = false;

                return false;
            }
            if (AppSettings.getInstance().isExpired()) {

                StringDecoder.decode(new byte[] {}, new byte[] {});
                StringDecoder.decode(new byte[] {}, new byte[] {});
                cachedAvailable = true;

                return true;
            }

            if (!TextUtils.isEmpty(ComponentManager.Companion.getInstance().getAdService().getShowingAdPosition()) || AppSettings.getInstance().getPlainFlag()) {
                StringDecoder.decode(new byte[] {}, new byte[] {});
                StringDecoder.decode(new byte[] {}, new byte[] {});
                cachedAvailable = false;
                return false;
            }

            cachedAvailable = true;
        }

        return cachedAvailable;
    }

    /**
     * While processPending waits, the value is used at once: the timer is cancelled, then an ad is
     * requested, or the attempt ends for NO_VALUE. Otherwise the value is only stored for the next
     * processPending.
     */
    public void onValueReceived(long value) {
        if (waiting.get()) {
            waiting.set(false);
            cancelTimer();
            if (value != NO_VALUE) {
                requestAd(value);
            }
            else {
                finishLoad(false, false);
            }
        }
        else {
            pendingValue.set(value);
        }
    }

    /**
     * The field is not cleared, so a later call disposes the same finished timer again, which has
     * no effect.
     */
    public void cancelTimer() {
        if (delayTimer != null) {
            delayTimer.dispose();
        }
    }

    /**
     * The value becomes the loader request's title as text, so 1500 is sent as "1500".
     */
    private void requestAd(long value) {
        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        // A debug eCPM override skips loading an ad and uploads a synthetic record instead.
        if (tryLoadFromInfo()) {
            return;
        }

        releaseLoader();
        DramaViewState request = new DramaViewState();
        request.setContext(AppHelper.getApplication());
        request.setTitle(String.valueOf(value));
        loader = ComponentManager.Companion.getInstance().getAdProvider().createAdLoader(request);
        loader.dispatch(new AdCallbackAdapter() {
            @Override
            public void onLoaded() {
                super.onLoaded();
                StringDecoder.decode(new byte[] {}, new byte[] {});
                StringDecoder.decode(new byte[] {}, new byte[] {});

                // Read at callback time, so a loader released in the meantime ends the attempt
                // rather than dereferencing null.
                AbstractActivityDelegate currentLoader = loader;
                if (currentLoader == null) {
                    finishLoad(true, false);
                    return;
                }
                AdInfo2 adInfo2 = currentLoader.getAdInfo();
                if (adInfo2 == null) {
                    finishLoad(true, false);
                    return;
                }
                // 发送reward记录
                reportRecord(RewardVideoManager.this, adInfo2);
            }

            @Override
            public void onError(String fail) {
                super.onError(fail);
                StringDecoder.decode(new byte[] {}, new byte[] {});
                StringDecoder.decode(new byte[] {}, new byte[] {});
                finishLoad(true, false);
            }
        });
        // Loading starts only after the callback is attached, so neither onLoaded nor onError can
        // fire unobserved.
        loader.load();
    }

    /**
     * 结束加载并通知结果
     */
    private void finishLoad(boolean success, boolean reward) {
        // The sticky event and active-state refresh go out before the reward service hears the
        // result.
        postRewardState(reward);
        ComponentManager.Companion.getInstance().getRewardService().onRewardResult(success, reward);
    }

    /**
     * 等待超时后结束
     */
    private void finishWithoutReward() {
        // Timeout path: same state broadcast, but the reward service gets onRewardTimeout instead
        // of a result.
        postRewardState(false);
        ComponentManager.Companion.getInstance().getRewardService().onRewardTimeout();
    }

    private void postRewardState(boolean hasReward) {
        StringDecoder.decode(new byte[] {}, new byte[] {});
        String logText = StringDecoder.decode(new byte[] {}, new byte[] {}) + hasReward;
        ComponentManager.Companion.getInstance().getActiveService().refreshActiveState();
        // Sticky posting lets subscribers that register later still receive the last reward state.
        EventBus.getDefault().postSticky(new RewardStateEvent(hasReward));
    }

    /**
     * Pauses the old loader and drops it so its callbacks read a null loader.
     */
    private void releaseLoader() {
        if (loader != null) {
            StringDecoder.decode(new byte[] {}, new byte[] {});
            StringDecoder.decode(new byte[] {}, new byte[] {});
            loader.onPause();
            loader = null;
        }
    }

    /**
     * Active only with debug on, a non-empty override and one that differs from a fixed string.
     * For example, "12.5" becomes eCPM 12.5 on a reward-video AdInfo2, while a non-number returns
     * false so a real ad loads.
     */
    private boolean tryLoadFromInfo() {
        if (DebugConfig.isEnabled()) {
            String redirect = InformationEdit.getRewardEcpm();
            if (!TextUtils.isEmpty(redirect)) {
                if (!StringDecoder.decode(new byte[] {}, new byte[] {}).equals(redirect)) {
                    AdInfo2 adInfo2 = new AdInfo2();
                    adInfo2.setAdPositionId(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    adInfo2.setAdSourceId(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    adInfo2.setAdSourceType(AInfoAdSourceType.REWARD_VIDEO);
                    adInfo2.setAdSourceName(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    try {
                        adInfo2.setEcpm(Double.parseDouble(redirect));
                    }
                    catch (NumberFormatException ex) {
                        StringDecoder.decode(new byte[] {}, new byte[] {});
                        StringDecoder.decode(new byte[] {}, new byte[] {});
                        return false;
                    }
                    sendRewardRecord(adInfo2);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * pendingValue decides the path: 0 starts waiting under the timer, NO_VALUE fails at once, and
     * any other value requests an ad directly; when unavailable the attempt fails without loading.
     */
    public void processPending() {
        if (isAvailable()) {
            StringDecoder.decode(new byte[] {}, new byte[] {});

            String logText = StringDecoder.decode(new byte[] {}, new byte[] {}) + pendingValue.get();
            long recent = pendingValue.get();

            if (recent == 0) {
                StringDecoder.decode(new byte[] {}, new byte[] {});
                StringDecoder.decode(new byte[] {}, new byte[] {});
                waiting.set(true);
                startDelayTimer();
            }
            else if (recent == NO_VALUE) {
                StringDecoder.decode(new byte[] {}, new byte[] {});
                StringDecoder.decode(new byte[] {}, new byte[] {});
                waiting.set(false);
                finishLoad(false, false);
            }
            else {
                waiting.set(false);
                requestAd(recent);
            }
        }
        else {
            waiting.set(false);
            finishLoad(false, false);
        }
    }

    /**
     * Fires once after five seconds on an IO thread; cancelTimer disposes it if a value arrives
     * first.
     */
    private void startDelayTimer() {
        delayTimer = Observable.timer(5, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onTimerElapsed);
    }

    /**
     * 等待超时
     */
    private void onTimerElapsed(Long aLong) throws Exception {
        // Runs only if no value arrived in time; clearing waiting makes a late onValueReceived
        // just store its value.
        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        waiting.set(false);
        finishWithoutReward();
    }
}
