/*
 * PangleBiddingAd is a BaseAd built on the Pangle SDK (TTAdSdk) that overrides three hooks and
 * passes its constructor arguments straight to BaseAd. getBidToken asks the SDK's ad manager for a
 * bidding token for the slot from the inherited buildAdSlot. A handled load marks this ad failed
 * and passes control on through loadNext. onShow does only its timing check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class PangleBiddingAd extends BaseAd {

    public PangleBiddingAd(Context context, AdLoaderBase adLoaderBase, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2, ContentState contentState, String str) {
        super(context, adLoaderBase, positionConfigItem, adListener2, contentState, str);
    }

    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196761L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void onLoadHandled() {
        long currentTimeMillis = System.currentTimeMillis();
        // The failure is recorded first and loadNext is called after it; both methods are
        // inherited from BaseAd.
        markFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196761L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196761L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
