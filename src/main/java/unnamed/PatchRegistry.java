package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public class PatchRegistry {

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
                    loadedPatches.put(patchRequest.key, contentSource);
                    if (callback != null) {
                        callback.invoke(keywords);
                    }
                });
            }

            @Override
            public void onLoadedError(String msg) {
                MainThreadRunner.post(() -> {
                    if (callback != null) {
                        callback.invoke(null);
                    }
                });
            }
        }).build();

        SdkInitializer.getInstance().preloadAd(context, pageConfig);
    }

    public ContentSource getPatch(String key) {
        if (!loadedPatches.containsKey(key)) {
            return null;
        }
        return loadedPatches.get(key);
    }

}
