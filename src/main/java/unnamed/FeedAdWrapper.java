/*
 * Feed variant of ExpressBannerAd. It passes every argument to the superclass and then sets
 * adHeight to 45.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class FeedAdWrapper extends ExpressBannerAd {


    public FeedAdWrapper(Context context, AdLoaderBase adLoader, PositionConfigBean.PositionConfigItem positionItem, AdListener2 listener, ContentState loadManager, String platformName) {
        super(context, adLoader, positionItem, listener, loadManager, platformName);
        // Assigned after super(...), so it replaces any adHeight the superclass constructor set.
        this.adHeight = 45;
    }
}
