/*
 * Adapts a banner-style interstitial layout to the view slots that BaseBannerView declares.
 * getLayoutId names the layout resource, and most other getters look up one child of rootContainer
 * by id, so they return views only once that layout's views are inside rootContainer. The image
 * slot and the image style are fixed values rather than lookups. The ad tag and the ad view both
 * resolve to the same btn child, so they hand back one object.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdView3 extends BaseBannerView {

    public InteractionAdView3(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public int getLayoutId() {
        // The two clock reads bracket only the assignment, and the print runs only when their
        // difference exceeds the long threshold; the returned value never depends on this branch,
        // and the same pattern recurs in every method below.
        long startTime = System.currentTimeMillis();
        // Only the resource id is returned here; nothing in this method inflates the layout.
        int result = R.layout.yg_sdk_interction_style_2;
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196507L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // findViewById searches the whole tree under rootContainer and returns the first match, or
        // null if the inflated layout has no view with this id.
        TextView result = rootContainer.findViewById(R.id.title);
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196507L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // The description slot reads the des child; like the other lookups it yields null before
        // the layout is in rootContainer.
        TextView result = rootContainer.findViewById(R.id.des);
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196507L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getAdTitleView() {
        long startTime = System.currentTimeMillis();
        // The ad title slot is filled by the view with id native_interction_countdown_text, not by
        // a dedicated title view, so text written through this getter lands in that view.
        TextView result = rootContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196507L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // The icon comes from little_icon; a missing id gives null, which callers of getIconView
        // must tolerate.
        ImageView result = rootContainer.findViewById(R.id.little_icon);
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196507L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        // A constant 1 for every instance; what the value selects is up to whatever code reads
        // getImageStyle.
        int result = 1;
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196507L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public View getAdLogoView() {
        long startTime = System.currentTimeMillis();
        // The logo slot resolves to the view with id naive_interction_ad_close_btn, so anything
        // the caller attaches to the logo view acts on that view.
        View result = rootContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196507L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getTagIcon() {
        long startTime = System.currentTimeMillis();
        // The tag icon is the native_interction_ad_tag child of the inflated layout.
        ImageView result = rootContainer.findViewById(R.id.native_interction_ad_tag);
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196507L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196507L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        // This layout supplies no image view, so callers of getImageView must handle null here.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The inner banner container is the ViewGroup looked up by banner_container_inner; a
        // non-ViewGroup view with this id would fail the implicit cast.
        ViewGroup result = rootContainer.findViewById(R.id.banner_container_inner);
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196507L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getAdTagView() {
        long startTime = System.currentTimeMillis();
        // Uses the same btn id as getAdView, so the ad tag view and the ad view are the same
        // object; changing one id without the other splits them.
        TextView result = rootContainer.findViewById(R.id.btn);
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196507L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // The @NonNull promise holds only while the layout contains a view with id btn, because
        // findViewById returns null when it finds none.
        View result = rootContainer.findViewById(R.id.btn);
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196507L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}
