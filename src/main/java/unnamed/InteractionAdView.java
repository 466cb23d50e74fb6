/*
 * Builds an interaction-style ad template whose getters find child views in rootContainer by id
 * for the base banner view, while getIconView and getImageView return null. setupLayout installs
 * an ImageListBinder as the presenter, pairing the view from getBannerContainer with the thumbnail
 * LinearLayout. When ad data arrives, the binder takes one of two paths. Several image URLs become
 * up to three thumbnails in the LinearLayout; otherwise an ImageBannerRender draws a single image
 * into the banner container. rootContainer must already contain the looked-up ids before any
 * getter or setupLayout runs, or the lookups return null.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

import java.util.List;

public class InteractionAdView extends BaseBannerView {

    public InteractionAdView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // The lookup runs on every call rather than being cached, so the result reflects whatever
        // rootContainer holds at that moment.
        TextView subTitleView = rootContainer.findViewById(R.id.naive_interction_subTitle_tv);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return subTitleView;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This template supplies no icon view, so callers always receive null here.
        return null;
    }

    @Override
    public void setupLayout() {
        long startTime = System.currentTimeMillis();
        // getBannerContainer is called first, then the thumbnail view is cast to LinearLayout. If
        // that id resolves to another view type the cast throws ClassCastException. If the id is
        // absent, the binder gets null and later skips thumbnails.
        setAdPresenter(new ImageListBinder(getBannerContainer(),
                (LinearLayout) rootContainer.findViewById(R.id.naive_interction_little_img_container)));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The generic findViewById result is assigned to ViewGroup, so a view under this id that
        // is not a ViewGroup fails here with ClassCastException.
        ViewGroup view = rootContainer.findViewById(R.id.naive_interction_bigimg_iv);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTagView() {
        long startTime = System.currentTimeMillis();
        // The view found under the click-button id is what the base class receives as its ad-tag
        // view.
        TextView tv = rootContainer.findViewById(R.id.naive_interction_ad_click_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tv;
    }

    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // The method is marked @NonNull, yet findViewById returns null when the id is absent, so
        // the layout needs to contain this id.
        View view = rootContainer.findViewById(R.id.interction_title_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getTagIcon() {
        long startTime = System.currentTimeMillis();
        ImageView imgView = rootContainer.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imgView;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // This always returns the same layout resource for this template.
        int left = R.layout.yg_sdk_interction_style_1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return left;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView titleView = rootContainer.findViewById(R.id.naive_interction_title_tv);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    @Override
    public TextView getAdTitleView() {
        long startTime = System.currentTimeMillis();
        // The countdown text view is what gets returned as the ad-title view.
        TextView view = rootContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getAdLogoView() {
        long startTime = System.currentTimeMillis();
        // The close button is returned as the ad-logo view.
        View view = rootContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No image view is supplied by this template, so callers always receive null.
        return null;
    }

    /**
     * This presenter switches between a thumbnail strip and a single large image, depending on how
     * many image URLs the material carries.
     */
    public static class ImageListBinder extends AspectRatioHolder {

        private LinearLayout imageContainer;
        private ViewGroup bannerContainer;
        /**
         * The display options come from FileDownloader.getClient() once per binder instance and
         * are reused for every thumbnail load.
         */
        private DisplayImageOptions imageOptions = FileDownloader.getClient();
        /**
         * This caps the number of thumbnails; URLs past the third are ignored.
         */
        private static final int MAX_THUMBNAILS = 3;

        public ImageListBinder(ViewGroup bannerContainer, LinearLayout imageContainer) {
            this.bannerContainer = bannerContainer;
            this.imageContainer = imageContainer;
        }

        @Override
        public void onDataReady(AbstractAdRenderer<?> material) {
            long startTime = System.currentTimeMillis();
            // Null material is ignored entirely, leaving previously bound views untouched.
            if (material != null) {
                List<String> urls = material.getImageUrls();
                // A null, empty or one-element list takes the single-image path; two or more URLs
                // go to addThumbnails, where five URLs yield at most three thumbnails.
                if (urls != null && urls.size() > 1) {
                    addThumbnails(material);
                } else {
                    bindSingleImage(material);
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196505L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void addThumbnails(AbstractAdRenderer<?> material) {
            long startTime = System.currentTimeMillis();
            LinearLayout imageContainer = this.imageContainer;
            // Without a thumbnail container there is nowhere to add views, so the method returns
            // before changing anything.
            if (imageContainer == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196505L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Clearing first keeps repeated onDataReady calls from stacking new thumbnails beside
            // old ones.
            imageContainer.removeAllViews();

            List<String> imageUrls = material.getImageUrls();
            // For example, 5 URLs give l = min(5, 3) = 3, and 2 URLs give l = 2.
            int l = Math.min(imageUrls.size(), MAX_THUMBNAILS);
            for (int i = 0; i < l; i++) {
                String url = imageUrls.get(i);
                // Empty or null URLs are skipped with no placeholder, so ["a", "", "b"] produces
                // two thumbnails, not three.
                if (!TextUtils.isEmpty(url)) {
                    ImageView imageView = new ImageView(this.imageContainer.getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setBackgroundColor(this.imageContainer.getContext().getResources()
                            .getColor(R.color.yg_sdk_naive_interction_ad_img_bg));
                    // The view is added before its layout params are read, because addView fills
                    // in default LinearLayout.LayoutParams. That makes the cast below valid and
                    // non-null; reading the params before adding would return null.
                    imageContainer.addView(imageView);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    // Each thumbnail gets a fixed 104dp width at full container height, with 2.5dp
                    // left and 2dp right margins, all converted to pixels by
                    // FloatConverter.dpToPx.
                    layoutParams.width = FloatConverter.dpToPx(104.0f);
                    layoutParams.setMargins(FloatConverter.dpToPx(2.5f), 0,
                            FloatConverter.dpToPx(2.0f), 0);
                    imageView.setLayoutParams(layoutParams);

                    // Loading goes to the shared Universal Image Loader instance, which fetches
                    // the URL and sets the image on the view asynchronously.
                    ImageLoader.getInstance().displayImage(url, imageView, imageOptions);
                }
            }
            // The refresh runs once after all thumbnails are added, not once per view.
            ViewUtils.refreshLayout(imageContainer);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196505L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void bindSingleImage(AbstractAdRenderer<?> material) {
            long startTime = System.currentTimeMillis();
            // A new ImageBannerRender is built on each call, and image style 1 is set before the
            // material is forwarded, so the style is in place when the data is applied.
            ImageBannerRender render = new ImageBannerRender(bannerContainer);
            render.setImageStyle(1);
            render.onDataReady(material);

            ViewUtils.refreshLayout(bannerContainer);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196505L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
