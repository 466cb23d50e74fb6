/*
 * A hook for loaders built outside the usual factory. createLoader reads none of its arguments, so
 * the position item, listener, content state and name change nothing, and it returns null for
 * every call.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * The first factory that AdLoaderBuilder asks for a loader. No platform has a special loader of its own,
 * so it hands back null and the builder falls through to AdLoaderFactory.
 */
public class SpecialLoaderFactory {

    public static AdLoader createLoader(Context context, AdLoaderBase adLoaderBase,
                                        PositionConfigBean.PositionConfigItem item,
                                        AdListener2 adListener, ContentState contentState, String positionName) {
        return null;
    }
}
