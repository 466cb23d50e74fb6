/*
 * Wraps an AdViewContract, passing it to the NativeAdWrapper superclass and also keeping it so
 * both overrides forward straight to it. Each forwarded call is timed with
 * System.currentTimeMillis, and the elapsed milliseconds are printed only past a fixed threshold.
 */
package unnamed;

import android.widget.TextView;

public class BidWrapper extends NativeAdWrapper implements AdViewContract {

    /**
     * The same object given to super; setPosition and getAdTitleView call it directly.
     */
    public final AdViewContract delegate;

    public BidWrapper(AdViewContract adViewContract) {
        super(adViewContract);
        this.delegate = adViewContract;
    }

    @Override
    public void setPosition(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.setPosition(i);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196857L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getAdTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView adTitleView = this.delegate.getAdTitleView();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196857L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTitleView;
    }
}
