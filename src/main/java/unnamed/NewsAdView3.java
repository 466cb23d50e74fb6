/*
 * A native ad view for a single-image news layout. It names the layout resource to inflate and the
 * views inside rootContainer that hold the title, the image banner, the clickable ad area and the
 * logo slot. The description, ad-tag, tag-icon and image getters return null, so this style shows
 * none of those parts. setupLayout calls getBannerContainer, which reads rootContainer, so the
 * layout from getLayoutId must already be inflated into rootContainer when setupLayout runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsAdView3 extends BaseNativeAdView {

    /**
     * Passes the context and the host container to the base class. This view keeps no state of its
     * own.
     */
    public NewsAdView3(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getDescriptionView() {
        final long startTime = System.currentTimeMillis();
        final TextView result = null;
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196512L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]
            {
                
            }, new byte[]
            {
                
            }));
        }
        return result;
    }

    @Override
    public void setupLayout() {
        final long startTime = System.currentTimeMillis();
        setAdPresenter(new ImageBannerRender(getBannerContainer()));
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196512L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]
            {
                
            }, new byte[]
            {
                
            }));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        final long startTime = System.currentTimeMillis();
        final View result = rootContainer.findViewById(R.id.news_single_img);
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196512L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]
            {
                
            }, new byte[]
            {
                
            }));
        }
        return (ViewGroup)result;
    }

    @Override
    public TextView getAdTagView() {
        final long startTime = System.currentTimeMillis();
        final TextView result = null;
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196512L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]
            {
                
            }, new byte[]
            {
                
            }));
        }
        return result;
    }

    @Override
    @NonNull
    public View getAdView() {
        final long startTime = System.currentTimeMillis();
        // The method is declared @NonNull, so the inflated layout must contain news_info. Without
        // it, findViewById returns null in spite of the annotation.
        final View result = rootContainer.findViewById(R.id.news_info);
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196512L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]
            {
                
            }, new byte[]
            {
                
            }));
        }
        return result;
    }

    @Override
    public ImageView getTagIcon() {
        final long startTime = System.currentTimeMillis();
        final ImageView result = null;
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196512L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]
            {
                
            }, new byte[]
            {
                
            }));
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        final long startTime = System.currentTimeMillis();
        // This resource must contain every id that the other getters look up in rootContainer.
        final int result = R.layout.yg_sdk_native_ad_style_14;
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196512L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]
            {
                
            }, new byte[]
            {
                
            }));
        }
        return result;
    }

    @Override
    public TextView getTitleView() {
        final long startTime = System.currentTimeMillis();
        final TextView result = rootContainer.findViewById(R.id.news_title);
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196512L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]
            {
                
            }, new byte[]
            {
                
            }));
        }
        return result;
    }

    @Override
    public View getAdLogoView() {
        final long startTime = System.currentTimeMillis();
        // The close button view of this layout fills the logo slot.
        final View result = rootContainer.findViewById(R.id.close_btn);
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196512L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]
            {
                
            }, new byte[]
            {
                
            }));
        }
        return result;
    }

    @Override
    public ImageView getImageView() {
        final long startTime = System.currentTimeMillis();
        // Returns null. In this style the image is drawn into the banner container by the
        // presenter that setupLayout installs.
        final ImageView result = null;
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196512L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]
            {
                
            }, new byte[]
            {
                
            }));
        }
        return result;
    }
}
