/*
 * A lazily created singleton that decides, from flags read from preferences when it is built and
 * later from a server response, whether to open the unusable-notice or logout-tip page, and tells
 * StateListener2 callers the outcome. show() answers at once from the saved state or parks the
 * listener until onAdResponse resolves it. attach() and detach() hold an activity and a
 * PrivacyCallback between a tip and its result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.pack.activity.AppUnusableNoticeActivity;
import com.talratra.guang.pack.activity.LogoutTipActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdDisplayManager {
    // 单例实例
    private static AdDisplayManager instance;

    // 状态标记变量
    private boolean adShown = false;          // 持久化的展示状态
    /**
     * This is set to true whenever a tip page is started and is cleared only through setFinished.
     */
    private boolean finished = false;          // 是否已弹出提示页面
    private boolean preloadEnabled;           // 是否启用预加载
    private boolean cacheEnabled;             // 是否启用缓存
    private Activity activity;                // 当前上下文的Activity
    private PrivacyCallback listener;               // 广告回调监听器
    private AdInfo5 adResponse;                 // 广告响应数据

    // 回调列表，用于在广告结果返回前暂存监听器
    private List<StateListener2> pendingCallbacks;
    /**
     * Holds the listeners whose tip was shown while cacheEnabled was true; detach() either
     * dismisses them or hands over to the privacy check, and then clears them.
     */
    private List<StateListener2> waitingCallbacks;

    // 日志标签
    private static final String TAG = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * 私有构造函数，初始化状态
     */
    private AdDisplayManager() {
        // 从SharedPreferences读取上次保存的展示状态
        adShown = new SharedPrefs(SdkCore.getApplication(),
                StringDecoder.decode(new byte[]{},new byte[]{}))
                .getBooleanOrDefault(StringDecoder.decode(new byte[]{},new byte[]{}), false);

        // 读取应用状态配置（预加载/缓存开关）
        SharedPrefs appState = new SharedPrefs(SdkCore.getApplication(),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        // Both flags start false when nothing is stored, and saveFlags() later overwrites them in
        // memory.
        preloadEnabled = appState.getBooleanOrDefault(StringDecoder.decode(new byte[]{},new byte[]{}), false);
        cacheEnabled = appState.getBooleanOrDefault(StringDecoder.decode(new byte[]{},new byte[]{}), false);

        // 初始化线程安全的回调列表
        pendingCallbacks = Collections.synchronizedList(new ArrayList<>());
        waitingCallbacks = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * 显示注销提示页面
     */
    private void showLogoutTip() {
        LogHelper2.info(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
        finished = true;  // 标记已弹出提示
        LogoutTipActivity.start(SdkCore.getApplication());  // 启动注销提示Activity
    }

    /**
     * 保存展示状态到SharedPreferences
     * @param shown 展示状态
     */
    private void persistShown(boolean shown) {
        // adResponse must already be set, since its fields are saved next to the flag;
        // onAdResponse assigns it just before calling here.
        adShown = shown;
        SharedPrefs appState = new SharedPrefs(SdkCore.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        appState.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), shown);
        appState.putString(StringDecoder.decode(new byte[]{},new byte[]{}), adResponse.adType2);
        appState.putString(StringDecoder.decode(new byte[]{},new byte[]{}), adResponse.adDescription);
    }

    /**
     * 双重校验锁获取单例
     * @return AdManager实例
     */
    public static AdDisplayManager getInstance() {
        if (instance == null) {
            synchronized (AdDisplayManager.class) {
                if (instance == null) {
                    instance = new AdDisplayManager();
                }
            }
        }
        return instance;
    }

    /**
     * 显示应用不可用提示页面
     */
    private void showUnusableNotice() {
        LogHelper2.info(TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
        finished = true;  // 标记已弹出提示
        AppUnusableNoticeActivity.start(SdkCore.getApplication());  // 启动应用不可用提示Activity
    }

    /**
     * 通知所有挂起的回调结果
     * @param hasAd 结果
     */
    private void notifyCallbacks(boolean hasAd) {
        // Every parked listener gets the same result once, and the list is then emptied so that a
        // later response does not call it again.
        for (StateListener2 callback : pendingCallbacks) {
            callback.onStateChanged(hasAd);  // 通知回调
        }
        pendingCallbacks.clear();  // 清空回调列表
    }

    /**
     * 解析广告响应数据并保存状态
     * @param response 广告响应数据
     */
    private void applyResponseFlags(AdInfo5 response) {
        boolean preload = response.autoPlay2;
        boolean cache = response.clickable;
        long period = response.expireTime2 != null ? response.expireTime2 : 0;
        saveFlags(preload, cache, period);  // 保存状态标志
    }

    /**
     * 处理广告响应，决定是否弹出提示页面并通知挂起的回调
     * @param response 广告响应数据
     */
    public void onAdResponse(AdInfo5 response) {
        LogHelper2.info(TAG, StringDecoder.decode(new byte[]{},new byte[]{}));

        // 校验响应有效性
        if (response == null || response.retryCount != 200) {
            notifyCallbacks(false);  // 通知无广告
            LogHelper2.info(TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + (response != null ? response.retryCount : null));
            return;
        }

        // Order matters here: adResponse is stored before persistShown reads its fields, and the
        // flags are applied before the parked listeners are resolved.
        this.adResponse = response;
        persistShown(response.hasVideo);        // 保存展示状态
        applyResponseFlags(response);           // 应用状态标志

        // 处理挂起的回调
        if (this.pendingCallbacks != null && this.pendingCallbacks.size() > 0) {
            // hasVideo takes precedence over autoPlay2, so with both true only the unusable notice
            // opens. With autoPlay2 alone the logout tip opens, and the listeners are first copied
            // to waitingCallbacks when cacheEnabled is set; applyResponseFlags has just set it
            // from clickable.
            if (response.hasVideo) {
                showUnusableNotice();
            } else if (response.autoPlay2) {
                if (cacheEnabled) {
                    for (StateListener2 wt : pendingCallbacks) {
                        waitingCallbacks.add(wt);  // 添加到等待列表
                    }
                }
                showLogoutTip();  // 显示注销提示页面
            }
            // Parked listeners get true when a page was opened and false when neither flag was
            // set.
            notifyCallbacks(response.hasVideo || response.autoPlay2);  // 通知结果
        }
    }

    /**
     * 检查广告是否被阻止显示
     * @return true表示展示状态已置位或启用预加载
     */
    public boolean isBlocked() {
        return adShown || preloadEnabled;
    }

    /**
     * 检查流程是否已完成
     * @return Finished状态
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * 设置流程完成状态
     * @param finished 是否完成
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * 附加上下文和监听器，准备处理广告
     * @param activity 上下文的Activity
     * @param listener 广告回调监听器
     */
    public void attach(Activity activity, PrivacyCallback listener) {
        // attach is ignored when adShown is set or cacheEnabled is off; a later detach may then
        // find no activity and, when asked to notify, dismisses the waiting listeners instead.
        if (adShown) {
            return;  // 展示状态已置位，无需附加
        }

        if (!cacheEnabled) {
            return;  // 缓存未启用，不附加
        }

        this.activity = activity;
        this.listener = listener;
    }

    /**
     * 分离上下文和监听器，处理等待回调
     * @param shouldNotify 是否需要通知等待的回调
     */
    public void detach(boolean shouldNotify) {
        if (shouldNotify) {
            if (activity != null) {
                // 显示隐私政策
                PrivacyPolicyManager.getInstance().checkAndShowPolicy(activity, listener);
            } else {
                // 通知所有等待回调为关闭状态
                for (StateListener2 wt : waitingCallbacks) {
                    wt.onDismiss();
                }
            }
        }

        // 清空资源
        waitingCallbacks.clear();
        this.activity = null;
        this.listener = null;
    }

    /**
     * 保存广告状态标志
     * @param preload 预加载状态
     * @param cache 缓存状态
     * @param period 周期
     */
    public void saveFlags(boolean preload, boolean cache, long period) {
        preloadEnabled = preload;
        cacheEnabled = cache;

        LogoutManager man = LogoutManager.getInstance(SdkCore.getApplication());
        man.saveStatus(preload, cache, period);  // 保存到持久化
    }

    /**
     * 根据当前状态决定弹出提示页面或回调结果
     * @param listener 状态监听器
     */
    public void show(StateListener2 listener) {
        // The checks run in order and the first match answers: adShown, then preloadEnabled, then
        // the saved flag, then the network, an earlier response or a privacy agreement. The
        // listener is parked only when none of them matches.
        LogHelper2.info(TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + adShown);

        // 展示状态已置位
        if (adShown) {
            showUnusableNotice();  // 显示应用不可用提示页面
            listener.onStateChanged(true);
            return;
        }

        // 启用预加载
        if (preloadEnabled) {
            if (cacheEnabled) {
                waitingCallbacks.add(listener);  // 添加到等待列表
            }
            showLogoutTip();  // 显示注销提示页面
            listener.onStateChanged(true);
            return;
        }

        // 配置标志已保存时直接返回
        if (AppConfigManager.getInstance().readSavedFlag()) {
            LogHelper2.info(TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            listener.onStateChanged(false);  // 回调无广告
            return;
        }

        // 检查网络和隐私政策
        Context app = SdkCore.getApplication().getApplicationContext();
        // Any of these answers false at once: no network, a response already received in this
        // process, or the policy already agreed. For example, a second show() after a response
        // never parks the listener.
        if (!DeviceInfo3.isNetworkConnected(app) || adResponse != null || PrivacyPolicyManager.getInstance().isAgreed()) {
            LogHelper2.info(TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            listener.onStateChanged(false);  // 回调无广告
            return;
        }

        // 网络可用且隐私未同意，需等待广告响应
        pendingCallbacks.add(listener);
        LogHelper2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
