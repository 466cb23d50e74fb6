/*
 * Reuses RewardVideoAd2's loading and showing unchanged and differs only in reporting REWARD_VIDEO
 * as its source type; the constructor forwards every argument to the parent.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * Pangle reward video, type 27: loads and shows as the Pangle reward video (type 2) does.
 */
public class RewardVideoAd4 extends RewardVideoAd2 {

    public RewardVideoAd4(Context context, AdLoaderBase adLoader, PositionConfigBean.PositionConfigItem positionConfigItem,
            AdListener2 adListener, ContentState contentState, String positionId) {
        super(context, adLoader, positionConfigItem, adListener, contentState, positionId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }
}
