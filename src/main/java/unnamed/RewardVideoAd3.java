/*
 * Reward-video ad adapter that passes all six constructor arguments unchanged to
 * RewardVideoAdapter and overrides only the source type it reports, which is always
 * AdSourceType.REWARD_VIDEO.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class RewardVideoAd3 extends RewardVideoAdapter {

    public RewardVideoAd3(final Context context,
                          final AdLoaderBase parent,
                          final PositionConfigBean.PositionConfigItem positionConfig,
                          final AdListener2 adListener,
                          final ContentState selfState,
                          final String slotId) {
        super(context, parent, positionConfig, adListener, selfState, slotId);
    }

    /**
     * The returned type is fixed before the clock check, so the print branch can only add console
     * output and never changes the result.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196866L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
