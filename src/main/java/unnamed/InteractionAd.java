/*
 * Ad loader variant that reports its source type as INTERACTION and displays its ad as soon as an
 * activity is shown. Everything else is passed through its constructor to NativeAdLoader3.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class InteractionAd extends NativeAdLoader3 {
    public InteractionAd(Context context, AdLoaderBase adLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, ContentState contentState, String positionId) {
        super(context, adLoader, positionConfigItem, adListener, contentState, positionId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.INTERACTION;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196831L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void onActivityShown(Activity activity) {
        long startTime = System.currentTimeMillis();
        displayAd(activity);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196831L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
