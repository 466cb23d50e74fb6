/*
 * Kuaishou draw ad loader that takes all loading and showing from FeedAdLoader and changes only
 * the source type it reports.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * Kuaishou draw (full-screen feed) ad, type 4: loads and shows as the Kuaishou feed ad does.
 */
public class KsDrawAdProvider extends FeedAdLoader {

    public KsDrawAdProvider(Context context, AdLoaderBase adLoader, PositionConfigBean.PositionConfigItem positionConfigItem,
            AdListener2 adListener, ContentState contentState, String positionId) {
        super(context, adLoader, positionConfigItem, adListener, contentState, positionId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Reports the feed source type, so code that branches on source type treats this ad as a
        // feed ad.
        return AdSourceType.FEED;
    }
}
