/*
 * Adapts an interstitial slot onto TtFeedAdProvider. It passes every constructor argument straight
 * to the parent and forwards activity resume to the inherited onResume.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class BaiduInterstitialAd extends TtFeedAdProvider {
    public BaiduInterstitialAd(Context context, AdLoaderBase adLoader, PositionConfigBean.PositionConfigItem adInfo, AdListener2 adListener, ContentState adContainer, String unionAdJson) {
        super(context, adLoader, adInfo, adListener, adContainer, unionAdJson);
    }

    @Override
    public void onActivityResume(Activity activity) {
        onResume(activity);
    }
}
