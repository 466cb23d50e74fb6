/*
 * Base class for native ad renderers that holds the raw ad data, an optional event listener and a
 * Handler bound to the main looper. showAd runs prepareView at once, then posts a render 200 ms
 * later; that render puts the ad view in a one-element list and calls renderViews. renderViews
 * clears pending Handler work and calls bindViews only on its first call. The handle* methods pass
 * listener notifications through ThreadUtils2.runOnMainThread. Subclasses supply the content
 * getters, and toJson gathers five of them into one object.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告渲染抽象基类
 *
 * <p>渲染流程：{@link #showAd(ViewGroup, View)} → {@link #prepareView}，
 * 200ms 后 → {@link #renderViews} → {@link #bindViews}
 *
 * @param <T> 原始广告数据类型
 */
public abstract class AbstractAdRenderer<T> {
    /**
     * Computed once when the class loads, from two byte arrays passed to StringDecoder.
     */
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Assigned only through setAdLoader; the constructor leaves it null.
     */
    public NativeAdViewHolder adLoader;
    /**
     * Raw ad data handed to the constructor and stored as given.
     */
    public T source;
    public List<String> labels;    // 广告标签
    /**
     * Created on the main looper whatever thread builds the renderer, so delayed renders posted to
     * it run on the main thread; renderViews removes everything still pending on it.
     */
    public Handler mainHandler;    // 主线程 Handler，用于延迟渲染
    /**
     * May be null; every notify method checks for null before calling it, so with no listener the
     * events are dropped.
     */
    public AdListener2 listener;
    /**
     * Set to true by the first renderViews call and never reset, so bindViews runs at most once
     * per instance.
     */
    private boolean rendered;

    /**
     * @param source   原始广告数据
     * @param listener 广告事件监听器
     */
    public AbstractAdRenderer(T source, @Nullable AdListener2 listener) {
        this.source = source;
        // Goes through the public setter, so a subclass override of setListener also sees the
        // constructor's listener.
        this.setListener(listener);
        mainHandler = new Handler(Looper.getMainLooper());
        this.rendered = false;
    }

    // ── 渲染层（统一处理）──────────────────────────────────────

    /**
     * 延迟渲染（由 {@link #showAd} 延迟 200ms 调用）
     *
     * @param mockView  广告 View
     * @param container 广告容器 ViewGroup
     */
    private void renderDelayed(View mockView, ViewGroup container) {
        // Each method here records wall-clock milliseconds on entry and exit, and prints the
        // elapsed time plus a decoded suffix only when it exceeds the fixed constant compared
        // below.
        long __enter = System.currentTimeMillis();
        {
            // The list holds only the ad view passed to showAd; renderViews forwards it unchanged
            // to bindViews.
            List<View> whiteList = new ArrayList<>();
            whiteList.add(mockView);
            // The container goes in as renderViews' first argument, so bindViews receives the
            // container first and the ad view inside the list.
            this.renderViews(container, whiteList);
        }
        {
            // Logged after every delayed render, whether or not bindViews actually ran.
            LogHelper2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long __quit = System.currentTimeMillis();
        if (__quit - __enter > 1712487196312L) {
            System.out.println((__quit - __enter) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 事件分发
     *
     * <p>根据 {@link AdListener2} 的具体子类型调用不同回调：
     * <ul>
     *   <li>{@link AdLoadCallback3} → 调用 {@code onFailure(AdInfo4)}</li>
     *   <li>其他 → 调用 {@code onAdTimeout()}</li>
     * </ul>
     *
     * @param adInfo 广告数据对象
     */
    private void dispatchAdEvent(AdInfo4 adInfo) {
        long __enter = System.currentTimeMillis();
        {
            // Without a listener the event and its AdInfo4 are discarded.
            if (null != this.listener) {
                // Only AdLoadCallback3 listeners receive the AdInfo4, through onFailure; any other
                // listener gets onAdTimeout with no data.
                if (this.listener instanceof AdLoadCallback3) {
                    ((AdLoadCallback3) this.listener).onFailure(adInfo);
                } else {
                    this.listener.onAdTimeout();
                }
            }
        }
        long __quit = System.currentTimeMillis();
        if (__quit - __enter > 1712487196312L) {
            System.out.println((__quit - __enter) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知监听器广告已就绪
     */
    private void onAdLoaded() {
        long __enter = System.currentTimeMillis();
        {
            if (null != this.listener) {
                // Reached only through handleAdPrepared, which queues this via ThreadUtils2.
                this.listener.onAdPrepared();
            }
        }
        long __quit = System.currentTimeMillis();
        if (__quit - __enter > 1712487196312L) {
            System.out.println((__quit - __enter) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告关闭回调
     */
    private void notifyAdClosed() {
        long __enter = System.currentTimeMillis();
        {
            if (null != this.listener) {
                this.listener.onAdClosed();
            }
        }
        long __quit = System.currentTimeMillis();
        if (__quit - __enter > 1712487196312L) {
            System.out.println((__quit - __enter) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告点击回调
     */
    private void notifyAdClicked() {
        long __enter = System.currentTimeMillis();
        {
            if (null != this.listener) {
                this.listener.onAdClicked();
            }
        }
        long __quit = System.currentTimeMillis();
        if (__quit - __enter > 1712487196312L) {
            System.out.println((__quit - __enter) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告描述文本
     *
     * @return 描述字符串，默认返回 null
     */
    public String getDescription() {
        // Default returns null; subclasses that have a description override it.
        long __enter = System.currentTimeMillis();
        {
        }
        long __quit = System.currentTimeMillis();
        if (__quit - __enter > 1712487196312L) {
            System.out.println((__quit - __enter) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return null;
    }

    // ── 请求层（统一处理，子类只需 override）─────────────────

    public void showAd(@NonNull ViewGroup container, @NonNull View adView) {
        // prepareView runs on the caller's thread before the render is queued. If renderViews is
        // called directly before the delay ends, it removes the queued render. Example: showAd at
        // 0 ms, direct renderViews at 50 ms, so bindViews runs at 50 ms and nothing runs at 200
        // ms. A second showAd after the first render only logs a warning.
        long __enter = System.currentTimeMillis();
        {
            // 初始化广告视图
            this.prepareView(container, adView);
            // 延迟 200ms 渲染
            this.mainHandler.postDelayed(
                    () -> this.renderDelayed(adView, container), 200);
        }
        long __quit = System.currentTimeMillis();
        if (__quit - __enter > 1712487196312L) {
            System.out.println((__quit - __enter) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 绑定 AdLoader
     *
     * @param holder NativeAdViewHolder
     */
    public void setAdLoader(NativeAdViewHolder holder) {
        long __enter = System.currentTimeMillis();
        {
            // Replaces any earlier holder; null is accepted.
            this.adLoader = holder;
        }
        long __quit = System.currentTimeMillis();
        if (__quit - __enter > 1712487196312L) {
            System.out.println((__quit - __enter) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告副文案
     *
     * @return 副文案字符串，默认返回 null
     */
    public String getSubtitle() {
        long __enter = System.currentTimeMillis();
        {
        }
        long __quit = System.currentTimeMillis();
        if (__quit - __enter > 1712487196312L) {
            System.out.println((__quit - __enter) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return null;
    }

    /**
     * 设置广告事件监听器
     *
     * @param listener 监听器（可为 null 取消之前的监听器）
     */
    public void setListener(AdListener2 listener) {
        long __enter = System.currentTimeMillis();
        {
            // Passing null silences all later notifications, including ones already queued,
            // because each queued task reads the field when it runs.
            this.listener = listener;
        }
        long __quit = System.currentTimeMillis();
        if (__quit - __enter > 1712487196312L) {
            System.out.println((__quit - __enter) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void handleClick() {
        long __enter = System.currentTimeMillis();
        {
            // The lambda calls notifyAdClicked, which reads the listener when the task executes
            // rather than when handleClick is called.
            ThreadUtils2.runOnMainThread(() -> notifyAdClicked(), false);
        }
        long __quit = System.currentTimeMillis();
        if (__quit - __enter > 1712487196312L) {
            System.out.println((__quit - __enter) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void handleAdEvent(AdInfo4 ad) {
        long __enter = System.currentTimeMillis();
        {
            // The AdInfo4 is captured now, but the choice between onFailure and onAdTimeout
            // depends on the listener's type at the time the task runs.
            ThreadUtils2.runOnMainThread(() -> this.dispatchAdEvent(ad), false);
        }
        long __quit = System.currentTimeMillis();
        if (__quit - __enter > 1712487196312L) {
            System.out.println((__quit - __enter) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ── 工具方法（统一处理）──────────────────────────────────

    /**
     * 原生渲染使用的 Tag Key
     */
    public int getRenderTagKey() {
        // Returns the same R.id.tag_native_render resource id for every instance, for use as a
        // View tag key.
        long __enter = System.currentTimeMillis();
        {
        }
        long __quit = System.currentTimeMillis();
        if (__quit - __enter > 1712487196312L) {
            System.out.println((__quit - __enter) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return R.id.tag_native_render;
    }

    /**
     * 绑定 View，默认不做处理，子类可覆盖
     *
     * @param mockView 广告容器
     * @param whiteList View 列表
     */
    public void bindViews(@NonNull ViewGroup mockView, @NonNull List<View> whiteList) {
        // Default does nothing. renderViews calls it at most once per instance, with the container
        // first and the list holding the ad view.
        long __enter = System.currentTimeMillis();
        {
        }
        long __quit = System.currentTimeMillis();
        if (__quit - __enter > 1712487196312L) {
            System.out.println((__quit - __enter) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告 logo 图片 URL
     *
     * @return 广告 logo 图片 URL，默认返回 null
     */
    public String getAdLogoUrl() {
        // Default returns null; callers must handle a missing logo.
        long __enter = System.currentTimeMillis();
        {
        }
        long __quit = System.currentTimeMillis();
        if (__quit - __enter > 1712487196312L) {
            System.out.println((__quit - __enter) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return null;
    }

    /**
     * 获取事件监听器
     *
     * @return 当前设置的监听器，无则返回 null
     */
    @Nullable
    public AdListener2 getListener() {
        // Returns the live field, which is null when no listener was set.
        long __enter = System.currentTimeMillis();
        {
        }
        long __quit = System.currentTimeMillis();
        if (__quit - __enter > 1712487196312L) {
            System.out.println((__quit - __enter) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return this.listener;
    }

    public void handleClose() {
        long __enter = System.currentTimeMillis();
        {
            // Like handleClick, the listener is looked up only when the queued task runs.
            ThreadUtils2.runOnMainThread(() -> notifyAdClosed(), false);
        }
        long __quit = System.currentTimeMillis();
        if (__quit - __enter > 1712487196312L) {
            System.out.println((__quit - __enter) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void handleAdPrepared() {
        long __enter = System.currentTimeMillis();
        {
            // Leads to listener.onAdPrepared; the name onAdLoaded is used only inside this class.
            ThreadUtils2.runOnMainThread(() -> onAdLoaded(), false);
        }
        long __quit = System.currentTimeMillis();
        if (__quit - __enter > 1712487196312L) {
            System.out.println((__quit - __enter) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查找广告容器，子类可覆盖
     *
     * @param parent 父容器
     * @return 广告容器 ViewGroup，默认返回 null
     */
    public ViewGroup findAdContainer(ViewGroup parent) {
        // Default returns null, so callers must handle a renderer that does not locate a
        // container.
        long __enter = System.currentTimeMillis();
        {
        }
        long __quit = System.currentTimeMillis();
        if (__quit - __enter > 1712487196312L) {
            System.out.println((__quit - __enter) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return null;
    }

    /**
     * 获取广告标题
     *
     * @return 标题字符串
     */
    public abstract String getTitle();

    /**
     * A single URL, separate from getImageUrls; toJson exports only the list.
     */
    public abstract String getImageUrl();

    /**
     * Declared for subclasses; nothing in this class calls it.
     */
    public abstract void loadAd();

    /**
     * 获取图标资源 ID
     *
     * @return drawable 资源 ID
     */
    @DrawableRes public abstract int getIconRes();

    /**
     * 获取广告图片 URL 列表
     *
     * @return 图片 URL 列表
     */
    public abstract List<String> getImageUrls();

    /**
     * Exported by toJson, together with getButtonText.
     */
    public abstract String getIconUrl();

    public abstract String getButtonText();

    /**
     * Not included in toJson.
     */
    public abstract String getAdAppName();

    /**
     * 构建广告 View
     *
     * @return 广告 View
     */
    public abstract View createAdView();

    /**
     * 渲染前准备容器，默认不做处理，子类可覆盖
     *
     * @param container 广告容器
     * @param adV 广告 View
     */
    public void prepareView(@NonNull ViewGroup container, @NonNull View adV) {
        // Default does nothing; runs synchronously inside showAd before the 200 ms render is
        // posted.
        long __enter = System.currentTimeMillis();
        {
        }
        long __quit = System.currentTimeMillis();
        if (__quit - __enter > 1712487196312L) {
            System.out.println((__quit - __enter) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 校验广告数据是否可用
     *
     * @return true 表示广告可用
     */
    public abstract boolean isValid();

    /**
     * 仅允许渲染一次：首次调用时执行 {@link #bindViews}，之后的调用只记录日志。
     *
     * @param mockView 广告容器
     * @param whiteList View 列表
     */
    public void renderViews(@NonNull ViewGroup mockView, @NonNull List<View> whiteList) {
        // Before checking the flag, removeCallbacksAndMessages(null) clears every pending message
        // on mainHandler, not only the delayed render from showAd, so any other work posted to
        // that Handler is dropped too.
        long __enter = System.currentTimeMillis();
        {
            // 移除尚未执行的延迟渲染
            this.mainHandler.removeCallbacksAndMessages(null);
            // The flag is set before bindViews runs, so a renderViews call made from inside
            // bindViews takes the warning branch.
            if (false == this.rendered) {
                this.rendered = true;
                this.bindViews(mockView, whiteList);
            } else { // 已渲染过，不再重复渲染
                // Repeated calls change nothing except adding this warning.
                LogHelper2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long __quit = System.currentTimeMillis();
        if (__quit - __enter > 1712487196312L) {
            System.out.println((__quit - __enter) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告类型字符串
     *
     * @return 广告类型，默认返回 null
     */
    public String getAdType() {
        // Default returns null; subclasses override to report a type.
        long __enter = System.currentTimeMillis();
        {
        }
        long __quit = System.currentTimeMillis();
        if (__quit - __enter > 1712487196312L) {
            System.out.println((__quit - __enter) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return null;
    }

    /**
     * 获取广告主名称
     *
     * @return 广告主名称
     */
    public abstract String getAdvertiser();

    /**
     * 导出为 JSON，写入失败的字段被忽略
     *
     * @return JSON 对象
     */
    public JSONObject toJson() {
        long __enter = System.currentTimeMillis();
        // Keys come from StringDecoder. JSONObject.put with a null value removes the key, so a
        // getter that returns null, for example getTitle, leaves its key out.
        JSONObject jsonObject = new JSONObject();
        // A JSONException from one put skips every put after it, and the partly filled object is
        // still returned.
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getAdvertiser());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getTitle());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getIconUrl());
            // The list returned by getImageUrls is stored as a single value under one key.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getImageUrls());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getButtonText());
        } catch (JSONException ignore) {}
        long __quit = System.currentTimeMillis();
        // Timing runs after the try block, so it covers the getter calls even when a put failed.
        if (__quit - __enter > 1712487196312L) {
            System.out.println((__quit - __enter) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return jsonObject;
    }
}
