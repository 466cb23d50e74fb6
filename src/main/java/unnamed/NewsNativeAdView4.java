/*
 * Extends the single-image news style to a row of three image views. The parent's setNativeDate
 * fills the texts and the tag and binds the ad. This override then fills the row from the data's
 * image URLs.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talratra.guang.R;

import java.util.List;

/**
 * The news style with several images (style 4 when the ad has more than one): title, a row of up to three images, tag and description.
 */
public class NewsNativeAdView4 extends NewsNativeAdView3 {
    private static final int[] IMAGE_IDS = {R.id.news_img_1, R.id.news_img_2, R.id.news_img_3};

    public NewsNativeAdView4(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
    }

    /**
     * Empty, so this class sets no presenter, and no single-image renderer is bound to the row
     * container.
     */
    @Override
    public void setupLayout() {
        // the images are shown in the row, not by a single-image banner
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootContainer.findViewById(R.id.news_imgs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_4;
    }

    @Override
    public void setNativeDate(AbstractAdRenderer<?> data) {
        super.setNativeDate(data);
        // With null data every image view below is made INVISIBLE.
        List<String> urls = data == null ? null : data.getImageUrls();
        // Slot i shows URL i. Example: two URLs fill news_img_1 and news_img_2 and make news_img_3
        // INVISIBLE, keeping the row's spacing. URLs past the third are ignored.
        for (int i = 0; i < IMAGE_IDS.length; i++) {
            ImageView imageView = rootContainer.findViewById(IMAGE_IDS[i]);
            if (urls != null && i < urls.size()) {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(urls.get(i), imageView, FileDownloader.getClient());
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
