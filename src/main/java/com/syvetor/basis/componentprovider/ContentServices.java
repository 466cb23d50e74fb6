/*
 * Routes the app's content requests to whichever capability interfaces the one ARouter-provided
 * service also implements. Each call looks the service up again through sdk(), and part() narrows
 * it to one capability by an instanceof test, so one implementation may offer any mix of dramas,
 * draw feed, news and tubes. When a capability is missing, a call does nothing, returns null, or
 * answers its callback with an empty list or null, as each method shows. Kotlin function arguments
 * are handed to the service as method references, and requestDramaItems is built on
 * fetchDramaList.
 */
package com.syvetor.basis.componentprovider;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import unnamed.DPWidget;
import unnamed.DramaAdListener;
import unnamed.DramaItem;
import unnamed.ItemDescriptor;
import unnamed.NativeAdBridge;
import unnamed.ScriptInfo;
import unnamed.TubeInfo;

/**
 * The content SDKs (Pangle's dramas and news, Kuaishou's tubes) as the app's pages ask for them:
 * each call goes to the {@link IThirdGGSdkService} that ARouter finds; with none, lists come back
 * empty and no page is made.
 */
public final class ContentServices {

    /**
     * Looked up on every call, not cached, so the result follows whichever provider is registered
     * at that moment. part() treats a null result like a service lacking the capability, because
     * isInstance(null) is false.
     */
    private IThirdGGSdkService sdk() {
        return ARouter.getInstance().navigation(IThirdGGSdkService.class);
    }

    /**
     * Returns the service cast to type only when the object implements it. For example, a service
     * implementing DramaService but not DramaKSService gives a value for the first and null for
     * the second, and every caller below checks for that null.
     */
    private <T> T part(Class<T> type) {
        IThirdGGSdkService sdk = sdk();
        return type.isInstance(sdk) ? type.cast(sdk) : null;
    }

    // ---- Pangle dramas ----

    public void createDramaDetailWidget(Context context, ScriptInfo drama, int bottomPadding, int topMargin,
                                        View.OnClickListener onBack, DramaAdListener listener,
                                        Function1<? super DPWidget, Unit> onBuilt) {
        // Without the drama capability, onBuilt is never invoked, so the caller gets neither a
        // widget nor a signal.
        IThirdGGSdkService.DramaService dramas = part(IThirdGGSdkService.DramaService.class);
        if (dramas != null) dramas.showDramaDetail(context, drama, bottomPadding, topMargin, onBack, listener, onBuilt::invoke);
    }

    public void createDrawWidget(Context context, boolean refresh, int poolType, NativeAdBridge bridge,
                                 Function2<? super Fragment, ? super NativeAdBridge.PlaybackLifecycle, Unit> onCreated) {
        IThirdGGSdkService.DrawService draw = part(IThirdGGSdkService.DrawService.class);
        // As with the drama widget, onCreated never runs when the draw capability is missing.
        if (draw != null) draw.loadDrawFragment(context, refresh, poolType, bridge, onCreated::invoke);
    }

    /**
     * Wraps each script in a new DramaItem, keeping the list's order. Without the drama capability
     * the callback still runs, with an empty list, because fetchDramaList answers with one.
     */
    public void requestDramaItems(Context context, Function1<? super List<DramaItem>, Unit> callback) {
        fetchDramaList(context, scripts -> {
            List<DramaItem> items = new ArrayList<>();
            for (ScriptInfo script : scripts) {
                DramaItem item = new DramaItem();
                item.dramaInfo = script;
                items.add(item);
            }
            return callback.invoke(items);
        });
    }

    public void fetchDramaList(Context context, Function1<? super List<? extends ScriptInfo>, Unit> callback) {
        IThirdGGSdkService.DramaService dramas = part(IThirdGGSdkService.DramaService.class);
        // The callback runs in both branches, so a caller waiting on it is always answered.
        if (dramas != null) dramas.loadDramaChannels(context, callback::invoke);
        else callback.invoke(Collections.emptyList());
    }

    public void loadDramaDetails(Context context, List<Long> ids, Function1<? super List<? extends ScriptInfo>, Unit> callback) {
        IThirdGGSdkService.DramaService dramas = part(IThirdGGSdkService.DramaService.class);
        // Unlike fetchDramaList, a missing drama capability answers with null rather than an empty
        // list, so callers must check for null.
        if (dramas != null) dramas.loadDramaByIds(context, ids, callback::invoke);
        else callback.invoke(null);
    }

    // ---- Pangle draw feed and news ----

    public ContentServices getDpProvider() {
        // Returns this same object, so calls made through the provider reach the methods below.
        return this;
    }

    public void attachFragment(Fragment fragment, boolean refresh, int poolType) {
        IThirdGGSdkService.DrawService draw = part(IThirdGGSdkService.DrawService.class);
        // Fills a fragment the caller already has; nothing happens without the draw capability.
        if (draw != null) draw.openFragmentPage(fragment, refresh, poolType);
    }

    public void loadFragment(Context context, String channel, ItemDescriptor entry, Function1<? super Fragment, Unit> onComplete) {
        IThirdGGSdkService.NewsService news = part(IThirdGGSdkService.NewsService.class);
        // The channel goes to the news capability as its specificId. Without that capability,
        // onComplete never runs.
        if (news != null) news.openNewsSection(context, channel, entry, onComplete::invoke);
    }

    // ---- Kuaishou tubes ----

    public GZKsContentPage.ContentPage loadTubeContentPage(TubeInfo tube, GZKsContentPage.PageListener pageListener,
                                                          GZKsContentPage.VideoListener videoListener,
                                                          GZKsContentPage.InteractListener interactListener) {
        IThirdGGSdkService.DramaKSService ks = part(IThirdGGSdkService.DramaKSService.class);
        // Null when the tube capability is missing; otherwise the three listeners pass through
        // unchanged.
        return ks == null ? null : ks.createKsDetailPage(tube, pageListener, videoListener, interactListener);
    }

    public GZKsContentPage.ContentPage createContentPage(Context context, long posId, int freeEpisodes, int unlockEpisodes,
                                                        Function1<? super TubeInfo, Unit> onTubeClick) {
        IThirdGGSdkService.DramaKSService ks = part(IThirdGGSdkService.DramaKSService.class);
        if (ks == null) return null;
        // Only onTubeClick is overridden, so the page's enter, leave, resume and pause steps fall
        // to PageListener's empty defaults.
        return ks.createKsContentPage(context, posId, freeEpisodes, unlockEpisodes, new GZKsContentPage.PageListener() {
            @Override
            public void onTubeClick(TubeInfo tube) {
                onTubeClick.invoke(tube);
            }
        });
    }

    /** Pauses the episode that plays. */
    public void pause() {
        IThirdGGSdkService.DramaKSService ks = part(IThirdGGSdkService.DramaKSService.class);
        // Does nothing without the tube capability, and the same holds for resume and release
        // below.
        if (ks != null) ks.pausePlayer();
    }

    /** Plays on the episode that was paused. */
    public void resume() {
        IThirdGGSdkService.DramaKSService ks = part(IThirdGGSdkService.DramaKSService.class);
        if (ks != null) ks.resumePlayer();
    }

    /** Lets go of the page's listeners. */
    public void release() {
        IThirdGGSdkService.DramaKSService ks = part(IThirdGGSdkService.DramaKSService.class);
        if (ks != null) ks.clearListeners();
    }
}
