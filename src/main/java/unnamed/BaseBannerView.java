/*
 * Abstract banner view built on BaseNativeAdView. While it is being constructed, it attaches a
 * ProgressTextUpdater to the title view, if there is one, as its style renderer. setupLayout wraps
 * the banner container in an ImageBannerRender and hands it to the base class as presenter.
 * setPosition passes selected indexes on to the style renderer, and getImageStyle is the hook
 * through which a subclass picks an image style.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talratra.guang.pack.view.banner_render.ImageStyle;

public abstract class BaseBannerView extends BaseNativeAdView implements AdViewContract {
    /**
     * Receives the indexes sent to setPosition; it stays null when initRenderer finds no title
     * view, and setStyleRenderer can replace it at any time.
     */
    private IndexListener styleRenderer;

    public BaseBannerView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        // Runs inside this constructor, so an overridden getAdTitleView is called before the
        // subclass's own fields and constructor body are set up.
        initRenderer();
    }

    @Override
    public void setupLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageBannerRender imageBannerRender = new ImageBannerRender(getBannerContainer());
        int imageStyle = getImageStyle();
        // A style of 0 means no choice, so setImageStyle is only called for non-zero values and
        // the renderer is otherwise left untouched.
        if (imageStyle != 0) {
            imageBannerRender.setImageStyle(imageStyle);
        }
        setAdPresenter(imageBannerRender);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196502L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Subclasses override this to choose a style; the base version returns 0, which setupLayout
     * treats as no style.
     */
    @ImageStyle
    public int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196502L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Without a title view no renderer is created, and later setPosition calls have no effect
     * unless setStyleRenderer supplies one.
     */
    public void initRenderer() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView adTitleView = getAdTitleView();
        if (adTitleView != null) {
            setStyleRenderer(new ProgressTextUpdater(adTitleView));
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196502L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setStyleRenderer(IndexListener indexListener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.styleRenderer = indexListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196502L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The index goes to the renderer unchanged, and the call is silently dropped when no renderer
     * is set.
     */
    @Override
    public void setPosition(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        IndexListener indexListener = this.styleRenderer;
        if (indexListener != null) {
            indexListener.onIndexSelected(i);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196502L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The flag is ignored here; nothing in this class changes.
     */
    @Override
    public void setLegacyVisible(boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196502L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only delegates to the base class and adds no behaviour of its own.
     */
    @Override
    public void setNativeDate(AbstractAdRenderer<?> abstractAdRenderer) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setNativeDate(abstractAdRenderer);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196502L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
