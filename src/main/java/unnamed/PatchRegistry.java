/*
 * Singleton cache of loaded content sources, keyed by request key. loadPatch builds a page config
 * (subtitle, capacity 5000, 20 per page) with a listener and hands it to the SDK preload. The
 * listener's results are posted to the main thread, where a success stores the source and passes
 * the keywords to the callback. loadNewsFragment reads from the cache and, on a miss, triggers
 * loadPatch and then calls itself again.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public class PatchRegistry {

    /**
     * A later successful load with the same key replaces the earlier source.
     */
    private final Map<String, ContentSource> loadedPatches = new HashMap<>();

    public static class SingletonHolder {
        private static final PatchRegistry instance = new PatchRegistry();

        private SingletonHolder() {
        }

        public static PatchRegistry getInstance() {
            return instance;
        }
    }

    public static PatchRegistry getInstance() {
        return PatchRegistry.SingletonHolder.getInstance();
    }

    public void loadPatch(@Nullable Context context, PatchRequest patchRequest, @Nullable Function1<? super List<String>, Unit> callback) {

        PageConfig.Builder builder = PageConfig.newBuilder(patchRequest.key);
        builder.setSubtitle(patchRequest.subtitle);
        builder.setCapacity(5000);
        builder.setPageCount(20);
        PageConfig pageConfig = builder.setLoader(new ContentLoadListener() {
            @Override
            public void onLoaded(@NonNull ContentSource contentSource, @androidx.annotation.Nullable List<String> keywords) {
                MainThreadRunner.post(() -> {
                    // Stored before the callback runs, so the callback can already find the source
                    // via getPatch.
                    loadedPatches.put(patchRequest.key, contentSource);
                    if (callback != null) {
                        callback.invoke(keywords);
                    }
                });
            }

            @Override
            public void onLoadedError(String msg) {
                // An error leaves the map unchanged and reports null instead of keywords.
                MainThreadRunner.post(() -> {
                    if (callback != null) {
                        callback.invoke(null);
                    }
                });
            }
        }).build();

        SdkInitializer.getInstance().preloadAd(context, pageConfig);
    }

    /**
     * The news feed of one channel of a content position, made by the position's loaded content source, with the
     * call that refreshes it (none where the feed cannot refresh itself); a position not loaded yet is loaded first.
     */
    public void loadNewsFragment(@Nullable Context context, String contentPosId, String channel, boolean needRefresh, int style,
                                 Function2<? super Fragment, ? super Runnable, Unit> callback) {
        ContentSource contentSource = getPatch(contentPosId);
        if (contentSource == null) {
            PatchRequest request = new PatchRequest();
            request.key = contentPosId;
            loadPatch(context, request, channels -> {
                // If the load failed, the source is still missing and the callback is never
                // invoked, which prevents endless reloading.
                if (getPatch(contentPosId) != null) {
                    loadNewsFragment(context, contentPosId, channel, needRefresh, style, callback);
                }
                return Unit.INSTANCE;
            });
            return;
        }
        Fragment fragment = contentSource.createFragment(channel);
        // Only fragments that are CpuAdContentLoader get a refresh action, bound to their
        // requestData.
        Runnable refresh = fragment instanceof CpuAdContentLoader ? ((CpuAdContentLoader) fragment)::requestData : null;
        callback.invoke(fragment, refresh);
    }

    /**
     * Returns null for any key that has not loaded successfully.
     */
    public ContentSource getPatch(String key) {
        if (!loadedPatches.containsKey(key)) {
            return null;
        }
        return loadedPatches.get(key);
    }

}
