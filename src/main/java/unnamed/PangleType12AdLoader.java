/*
 * Reuses the express interaction ad's loading and showing unchanged, passing every constructor
 * argument straight to it. It differs only in reporting AdSourceType.INTERACTION as its source
 * type.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * Pangle interaction ad, type 12: loads and shows as the Pangle express interaction ad (type 15) does.
 */
public class PangleType12AdLoader extends TtInteractionExpressAd {

    public PangleType12AdLoader(Context context, AdLoaderBase adLoader, PositionConfigBean.PositionConfigItem positionConfigItem,
            AdListener2 adListener, ContentState contentState, String positionId) {
        super(context, adLoader, positionConfigItem, adListener, contentState, positionId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }
}
