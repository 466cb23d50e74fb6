/*
 * Connects page scripts in a DSBridge web view to native code. Scripts either request drama lists,
 * watch history or member flags and get JSON back through a CompletionHandler, or send commands
 * that recolor the navigation bar, post EventBus events, update touch areas or change the floating
 * window. onCreate stores the web view and inject container that the UI-bound methods read. List
 * requests go through the DataCenter singleton, and the static on* callbacks trim the results
 * before serializing them with fastjson.
 */
package com.syvetor.drama.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.play.DramaPlayActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.AwardEvent;
import unnamed.DWebPlugin;
import unnamed.DramaGroup;
import unnamed.FloatWindowStateEvent;
import kotlin.jvm.functions.Function1;
import unnamed.JsInjectContainer;
import unnamed.LoginEvent;
import unnamed.PlayerExitEvent;
import unnamed.StringDecoder;
import unnamed.TouchAreaListener;
import kotlin.Unit;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

@Keep
public class DramaWebInterface implements DWebPlugin {

    /**
     * Set in onCreate; controlMainTabMask returns early while it is null and attaches its original
     * URL to the login-mode events.
     */
    private DWebView dWebView;
    /**
     * Set in onCreate; receives touch-area updates only when it implements TouchAreaListener.
     */
    private JsInjectContainer injectJSContainer;

    /**
     * Applies the requested main tab mask mode after the given delay: posts an event
     * when the user component reports true, otherwise recolors the navigation bar.
     */
    @JavascriptInterface
    public void controlMainTabMask(final JSONObject obj) {
        if (obj == null) {
            return;
        }
        if (dWebView == null) {
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(obj.toString());
        // The URL and payload fields are read inside the UI-thread runnable, since WebView methods
        // such as getOriginalUrl are meant to be called on the UI thread.
        ThreadUtils.runOnUiThread(() -> {
            String url = dWebView.getOriginalUrl();

            final String mode = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final String color = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The delay defaults to 0 ms, so a payload without it applies the change on the next
            // UI pass; the 250 default duration is passed only in login events.
            final long time = obj.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            final long duration = obj.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 250);

            // Login state is read once, when this runnable runs, not when the delayed action
            // fires.
            final boolean isLogin = ComponentManager.Companion.getInstance().getUserProvider().isLogin();
            if (isLogin) {
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    // A mode matching neither compared value posts nothing.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mode)) {
                        EventBus.getDefault().post(new LoginEvent(true, color, duration, url));
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mode)) {
                        EventBus.getDefault().post(new LoginEvent(false, color, duration, url));
                    }
                }, time);
            } else {
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    // The top activity is looked up when the delayed action fires, so the color
                    // goes to whichever activity is in front at that moment.
                    Activity activity = ActivityUtils.getTopActivity();
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mode)) {
                        BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, R.color.color_000000));
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mode)) {
                        BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, R.color.color_ffffff));
                    }
                }, time);
            }
        });
    }

    @JavascriptInterface
    public void requestAllDramaListByFirstHeatType(final JSONObject obj, final CompletionHandler handler) {
        // The count defaults to 10. The flag defaults to true, which waits with Long.MAX_VALUE;
        // false uses DataCenter.DEFAULT_TIMEOUT_MS.
        final int itemCount = obj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
        boolean isUser = obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        DataCenter.Companion.getInstance().requestAllDramaListByFirstHeatType(isUser ? Long.MAX_VALUE : DataCenter.DEFAULT_TIMEOUT_MS, list -> onFirstHeatDramaList(itemCount, handler, list));
    }

    @JavascriptInterface
    public void requestAllDramaListByHeatType(final JSONObject obj, final CompletionHandler handler) {
        // Same count and timeout selection as the first-heat request, with onHeatDramaList
        // trimming the result.
        final int itemCount = obj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
        boolean isUser = obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        DataCenter.Companion.getInstance().requestAllDramaListByHeatType(isUser ? Long.MAX_VALUE : DataCenter.DEFAULT_TIMEOUT_MS, list -> onHeatDramaList(itemCount, handler, list));
    }

    @JavascriptInterface
    public void dramaHistory(final JSONObject obj, final CompletionHandler handler) {
        // Same count and timeout selection; onDramaHistory caps the history list itself rather
        // than per-group lists.
        final int itemCount = obj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
        boolean isUser = obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        DataCenter.Companion.getInstance().requestDramaListHistory(isUser ? Long.MAX_VALUE : DataCenter.DEFAULT_TIMEOUT_MS, list -> onDramaHistory(itemCount, handler, list));
    }

    /**
     * Replies with the DataCenter Boolean serialized by fastjson, giving the page the text true or
     * false.
     */
    @JavascriptInterface
    public void isMemberUser(final JSONObject obj, final CompletionHandler handler) {
        DataCenter.Companion.getInstance().isMemberUser(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean p1) {
                handler.complete(JSON.toJSONString(p1));
                return null;
            }
        });
    }

    /**
     * Replies with the result of checkWithdrawable, serialized the same way as isMemberUser.
     */
    @JavascriptInterface
    public void memberUserWhetherItWorks(final JSONObject obj, final CompletionHandler handler) {
        DataCenter.Companion.getInstance().checkWithdrawable(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean p1) {
                handler.complete(JSON.toJSONString(p1));
                return null;
            }
        });
    }

    /**
     * Caps the flat list: with 15 entries and itemCount 10 the page gets the first 10, with 7
     * entries it gets all 7; the subList view is serialized at once.
     */
    public static Unit onDramaHistory(int itemCount, CompletionHandler handler, List list) {

        if (list.size() > itemCount) {
            handler.complete(JSON.toJSONString(list.subList(0, itemCount)));
        } else {
            handler.complete(JSON.toJSONString(list));
        }
        return null;
    }

    public static Unit onFirstHeatDramaList(int itemCount, CompletionHandler handler, List list) {
        // Replaces each group's dramas with its first itemCount entries, changing the groups
        // DataCenter handed in; the number of groups is not capped, so 3 groups of 20 with
        // itemCount 10 become 3 groups of 10.
        for (DramaGroup item : (List<DramaGroup>) list) {
            if (item.dramas.size() > itemCount) {
                item.dramas = item.dramas.subList(0, itemCount);
            }
        }
        handler.complete(JSON.toJSONString(list));
        return null;
    }

    /**
     * Same per-group trimming as onFirstHeatDramaList, applied to the heat-type list.
     */
    public static Unit onHeatDramaList(int itemCount, CompletionHandler handler, List list) {
        for (DramaGroup item : (List<DramaGroup>) list) {
            if (item.dramas.size() > itemCount) {
                item.dramas = item.dramas.subList(0, itemCount);
            }
        }
        handler.complete(JSON.toJSONString(list));
        return null;
    }

    @JavascriptInterface
    public void videoDisableTouchArea(final JSONObject obj) {
        if (obj == null) {
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(obj.toString());
        // The array is parsed on the calling thread and only the finished list is handed to the UI
        // thread.
        final List<DisableTouchAreaBean> data = JSON.parseArray(obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), DisableTouchAreaBean.class);
        ThreadUtils.runOnUiThread(() -> {
            // The instanceof test is false for a null container, so updates arriving before
            // onCreate are dropped.
            if (injectJSContainer instanceof TouchAreaListener) {
                ((TouchAreaListener) injectJSContainer).updateTouchAreas(data);
            }
        });
    }

    @JavascriptInterface
    public void floatWindowStateChange(final JSONObject obj) {
        if (obj == null) {
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(obj.toString());
        // An empty or missing status does nothing; otherwise the status is stored as the float
        // window's tag before any event is posted.
        final String status = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(status)) {
            DramaCommonWebView.Companion.getFloatWindow().setTag(status);
            // The checks are separate ifs run in order: the award event first, then the
            // float-window state event, then the player-exit handling.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(status) ||
                    StringDecoder.decode(new byte[]{}, new byte[]{}).equals(status)) {
                EventBus.getDefault().post(new AwardEvent());
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(status)) {
                EventBus.getDefault().post(new FloatWindowStateEvent());
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(status)) {
                EventBus.getDefault().post(new PlayerExitEvent());
                // After PlayerExitEvent is posted, the window registered under DramaPlayActivity's
                // simple name is removed.
                DramaCommonWebView.Companion.getFloatWindow().removeWindow(DramaPlayActivity.class.getSimpleName());
            }
        }
    }


    /**
     * Does nothing; the stored web view and container are left as they are.
     */
    @Override
    public void onDestroy(DWebView webView) {

    }

    @Override
    public void onCreate(DWebView webView, JsInjectContainer jsInjectContainer) {
        // Both references are kept for the bridge methods, which run later on calls from the page.
        this.dWebView = webView;
        this.injectJSContainer = jsInjectContainer;
    }
}
