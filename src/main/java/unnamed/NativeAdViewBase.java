/*
 * Fills an inflated native-ad layout from an AbstractAdRenderer. Subclasses name the layout and
 * return its views, with null where a style has none, and setNativeDate writes text, tag, icon and
 * images into whichever of those exist. The constructor inflates the layout and then calls
 * setupLayout, which may install an AdPresenter that gets the data once the texts are set.
 * applyExtras and setStyleCode must run before setNativeDate to affect the fallback titles and the
 * shake layer. Finally the banner container, the click views and the root are handed to the data
 * object, which shows the ad and binds clicks.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class NativeAdViewBase implements NativeAdViewHolder {

    public boolean descriptionVisible;
    public boolean titleVisible;

    /**
     * The inflated layout. Every subclass getter searches it with findViewById.
     */
    public ViewGroup rootContainer;
    private Context context;
    public boolean legacyVisible;
    /**
     * Null unless setupLayout or a caller sets it; when null, setNativeDate skips onDataReady.
     */
    public AdPresenter adPresenter;

    private boolean shakeEnabled;
    /**
     * Only the value 51 matters here: it lets the shake layer be overlaid on the banner when the
     * layout has no shake container.
     */
    private int styleCode;
    /**
     * A non-empty customTitle always wins over defaultTitle. Both stay null until applyExtras runs
     * with a non-empty map.
     */
    private String customTitle;
    private String defaultTitle;
    public static final boolean DEBUG_MODE = true;
    public static final boolean RELEASE_MODE = false;

    /**
     * Null by default, so a shake layer can only come from the style-51 overlay in addShakeLayer.
     */
    @Nullable
    public ViewGroup getShakeContainer() {
        return null;
    }

    /**
     * Null by default, so the ad-type text is skipped for styles that don't override this.
     */
    public TextView getAdTypeView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }


    public NativeAdViewBase(Context context, ViewGroup adViewGroup) {
        // Keeps the application context, so getContext never returns the context passed in.
        // Inflation below still uses the given context, so its theme applies.
        this.context = context.getApplicationContext();
        // attachToRoot is false: adViewGroup only supplies layout params, and the root is not
        // added to it here.
        rootContainer = (ViewGroup) LayoutInflater.from(context)
                .inflate(getLayoutId(), adViewGroup, false);
        // Called from the superclass constructor, before any subclass instance field is
        // initialized. Overrides may rely only on rootContainer, the view lookups and static
        // fields.
        setupLayout();
    }


    public AdPresenter getAdPresenter() {
        return adPresenter;
    }

    public void setAdPresenter(AdPresenter adPresenter) {
        this.adPresenter = adPresenter;
    }

    public void setShakeEnabled(boolean shakeEnabled) {
        this.shakeEnabled = shakeEnabled;
    }

    /**
     * Default presenter is an ImageAdCallback on the subclass's single ImageView. Styles without
     * one get no presenter.
     */
    public void setupLayout() {
        ImageView imageView = getImageView();
        if (imageView != null) {
            setAdPresenter(new ImageAdCallback(imageView));
        }
    }

    @Override
    public void setNativeDate(AbstractAdRenderer<?> data) {
        LogHelper2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null renderer leaves every view untouched and binds nothing.
        if (data == null) {
            return;
        }
        TextView titleView = getTitleView();
        if (titleView != null) {
            titleView.setText(resolveTitle(data));
        }

        TextView adTypeView = getAdTypeView();
        if (adTypeView != null) {
            String adType = data.getAdType();
            // A null or empty ad type hides the view with GONE rather than showing a blank label.
            if (TextUtils.isEmpty(adType)) {
                adTypeView.setVisibility(View.GONE);
            } else {
                adTypeView.setVisibility(View.VISIBLE);
                adTypeView.setText(adType);
            }
        }
        ImageView tagIcon = getTagIcon();
        // Three cases in order. A non-zero drawable resource id wins; otherwise a logo URL is
        // loaded through ImageLoader; otherwise the tag is hidden.
        if (data.getIconRes() != 0) {
            if (tagIcon != null) {
                tagIcon.setImageResource(data.getIconRes());
            }
            ViewUtils.show(tagIcon);
        } else if (!TextUtils.isEmpty(data.getAdLogoUrl())) {
            if (tagIcon != null) {
                ImageLoader.getInstance().displayImage(data.getAdLogoUrl(),
                        tagIcon, FileDownloader.getClient());
            }
            ViewUtils.show(tagIcon);
        } else {
            ViewUtils.hide(tagIcon);
        }

        TextView button = getAdTagView();
        if (button != null) {
            button.setText(data.getButtonText());
        }

        TextView desc = getDescriptionView();
        if (desc != null) {
            desc.setText(resolveDescription(data));

        }

        // The presenter sees the data only after the text views are filled.
        if (adPresenter != null) {
            adPresenter.onDataReady(data);
        }

        // A layout with a shake container gets the shake layer inflated straight into it. Without
        // one, only style code 51 gets an overlay placed over the banner after layout.
        if (shakeEnabled) {
            ViewGroup shakeContainer = getShakeContainer();
            if (shakeContainer != null) {
                LayoutInflater.from(shakeContainer.getContext())
                        .inflate(R.layout.yg_sdk_layout_shake_layer, shakeContainer, true);
            } else {
                if (styleCode == 51) {
                    addShakeLayer();
                }
            }
        }
        // The icon falls back to the first image URL when the icon URL is empty. Example: icon URL
        // null and images [a, b] loads a. Icon URL null and no images leaves the view INVISIBLE,
        // so it keeps its space.
        ImageView iconView = getIconView();
        if (iconView != null) {
            String iconUrl = data.getIconUrl();
            if (TextUtils.isEmpty(iconUrl)) {
                List<String> imageUrls = data.getImageUrls();
                if (imageUrls != null && imageUrls.size() > 0) {
                    iconUrl = imageUrls.get(0);
                }
            }
            if (iconUrl != null) {
                iconView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance()
                        .displayImage(iconUrl, iconView, FileDownloader.getClient());
            } else {
                iconView.setVisibility(View.INVISIBLE);
            }
        }
        // Dereferenced without a check, so every style must return a non-null banner container.
        ViewGroup imageViewGroup = getBannerContainer();
        // The layout id and this holder are stored as tags on the banner container, so code
        // holding only that view can reach its renderer.
        imageViewGroup.setTag(R.id.tag_layout_id, getLayoutId());
        imageViewGroup.setTag(R.id.tag_native_render, this);
        List<View> clickViews = collectClickViews();
        ViewGroup adContainer = getContainer();
        // The data learns its loader before showAd gets the banner and the root; click views are
        // registered last.
        data.setAdLoader(this);
        data.showAd(imageViewGroup, adContainer);
        data.renderViews(imageViewGroup, clickViews);
    }

    // Overlays the shake layer on top of the banner container once it has been laid out.
    private void addShakeLayer() {
        LogHelper2.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        final ViewGroup imageViewGroup = getBannerContainer();
        // Measured size and position exist only after a layout pass, so the overlay waits for the
        // first global layout.
        imageViewGroup.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Removed on the first call, so later layout passes add no further
                                // overlays.
                                imageViewGroup.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                                // The overlay becomes a sibling in the banner's parent, sized to
                                // the banner's measured width and height and moved to its x and y,
                                // so it covers it. The cast requires that parent to be a
                                // ViewGroup.
                                ViewGroup parent = (ViewGroup) imageViewGroup.getParent();
                                View shakeLayer = LayoutInflater.from(
                                        imageViewGroup.getContext()).inflate(
                                        R.layout.yg_sdk_layout_shake_layer, parent, false);
                                parent.addView(
                                        shakeLayer,
                                        new ViewGroup.LayoutParams(
                                                imageViewGroup.getMeasuredWidth(),
                                                imageViewGroup.getMeasuredHeight()));
                                shakeLayer.setX(imageViewGroup.getX());
                                shakeLayer.setY(imageViewGroup.getY());
                            }
                        });
    }

    public void setStyleCode(int styleCode) {
        this.styleCode = styleCode;
    }

    /**
     * The title view gets the description and resolveDescription gives the description view the
     * title. Either falls back to pickTitle when empty; for example, description "" with
     * customTitle "X" gives "X".
     */
    private String resolveTitle(AbstractAdRenderer<?> data) {
        String title = data.getDescription();
        if (TextUtils.isEmpty(title)) {
            title = pickTitle();
        }
        return title;
    }


    private String resolveDescription(AbstractAdRenderer<?> data) {
        String description = data.getTitle();
        if (TextUtils.isEmpty(description)) {
            description = pickTitle();
        }
        return description;
    }

    /**
     * Example: customTitle null and defaultTitle "Y" gives "Y". Both null gives null, and TextView
     * then shows empty text.
     */
    private String pickTitle() {
        return TextUtils.isEmpty(customTitle) ? defaultTitle : customTitle;
    }


    /**
     * Views that take clicks, in this order, with nulls skipped. Repeats are not removed.
     */
    public List<View> collectClickViews() {
        List<View> clickViews = new ArrayList<>();
        addIfNotNull(clickViews, getAdTagView());
        addIfNotNull(clickViews, getBannerContainer());
        addIfNotNull(clickViews, getIconView());
        addIfNotNull(clickViews, getTitleView());
        addIfNotNull(clickViews, getDescriptionView());
        addIfNotNull(clickViews, getAdView());
        return clickViews;
    }

    public void addIfNotNull(List<View> data, View view) {
        if (view != null) {
            data.add(view);
        }
    }

    /**
     * A null or empty map leaves both titles as they were. A non-empty map replaces both, with
     * null for any key it lacks.
     */
    public void applyExtras(Map<String, String> extras) {
        if (extras == null) {
            return;
        }
        if (extras.size() > 0) {
            customTitle = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            defaultTitle = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + customTitle
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultTitle);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setTitleVisible(boolean isShow) {
        this.titleVisible = isShow;
    }

    @Override
    public void setDescriptionVisible(boolean isShow) {
        this.descriptionVisible = isShow;
    }

    @Override
    public void setLegacyVisible(boolean isShow) {
        this.legacyVisible = isShow;
    }

    /**
     * Unchecked cast: the caller's T must match the root's actual class, or a ClassCastException
     * comes at the call site.
     */
    @Override
    public <T extends ViewGroup> T getContainer() {
        return (T) this.rootContainer;
    }
}
