/*
 * A single factory method that builds an AdLoader from the context, the ad source, one position
 * config item, a listener, the content state and the position id.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Makes the loader of an ad source for a config item of a position (one provider for each SDK). */
public interface AdLoaderProvider {
    AdLoader createLoader(Context context, AdLoaderBase source, PositionConfigBean.PositionConfigItem config,
                          AdListener2 listener, ContentState state, String positionId);
}
