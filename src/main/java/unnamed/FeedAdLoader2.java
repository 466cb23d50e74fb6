/*
 * All loading and showing is inherited from GdtNativeExpressAd. The only difference is the source
 * type reported to the ad core, FEED.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * GDT feed ad, type 22: loads and shows as the GDT express feed ad (type 3) does.
 */
public class FeedAdLoader2 extends GdtNativeExpressAd {

    public FeedAdLoader2(Context context, AdLoaderBase adLoader, PositionConfigBean.PositionConfigItem positionConfigItem,
            AdListener2 adListener, ContentState contentState, String positionId) {
        super(context, adLoader, positionConfigItem, adListener, contentState, positionId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }
}
