/*
 * Adapts a TTNativeAd from the ad SDK to AbstractAdRenderer, so renderer code reads text, images,
 * icon and view from the wrapped source through the base type. bindViews hands the click views to
 * the SDK and routes its click callbacks to handleClick and its show callback to handleAdPrepared;
 * this is how the base class learns of user actions. prepareView either does nothing further or
 * falls back to bindViews with a single view, depending on a reflective lookup. getImageUrls
 * caches its list in the inherited labels field, and every method times itself with the same
 * guard.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.csjsource.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 穿山甲原生广告
 *
 */
public class CsjNativeAd extends AbstractAdRenderer<TTNativeAd> {

    /**
     * The loader supplied to the constructor is kept only in this field and is not handed to
     * AbstractAdRenderer.
     */
    public AdLoader adLoader2;

    public CsjNativeAd(TTNativeAd source, AdListener2 callback, AdLoader loader) {
        // The base class holds the source and callback, and the getters below read the SDK ad
        // through its source field.
        super(source, callback);
        this.adLoader2 = loader;
    }

    @Override
    public String getTitle() {
        long startMillis = System.currentTimeMillis();
        // The title comes from the source's description, while getAdvertiser returns the source's
        // title instead.
        String description = source.getDescription();
        long elapsed = System.currentTimeMillis() - startMillis;
        // timing guard; the threshold is far beyond any real call duration
        if (elapsed > 1712487196752L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    public void loadAd() {
        long startMillis = System.currentTimeMillis();
        try {
            // Any Exception thrown by destroy is swallowed, so loadAd reports no such failure to
            // its caller.
            source.destroy();
        } catch (Exception ignore) {
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712487196752L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getIconRes() {
        long startMillis = System.currentTimeMillis();
        // A fixed drawable bundled with this adapter, the same for every ad regardless of the
        // source.
        int iconRes = R.drawable.ygsdk_csj_ad_tag;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712487196752L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconRes;
    }

    @Override
    public void bindViews(@NonNull ViewGroup root, @NonNull List<View> clickViews) {
        long startMillis = System.currentTimeMillis();
        // Nothing is registered without a source and at least one click view; in that case only
        // the timing check runs.
        if (source != null && clickViews != null && clickViews.size() > 0) {
            // Although root is marked @NonNull, a null root is handled here. The first click view
            // is used when it is itself a ViewGroup, otherwise its parent is used, and null is
            // passed on if it has no parent.
            if (root == null) {
                View first = clickViews.get(0);
                if (first instanceof ViewGroup) {
                    root = (ViewGroup) first;
                } else if (first.getParent() != null) {
                    root = (ViewGroup) first.getParent();
                } else {
                    root = null;
                }
            }
            // Two separate copies of the caller's list are made, so the same views serve as both
            // click and creative views, and later edits to clickViews do not reach the SDK.
            List<View> cViews = new ArrayList<>(clickViews);
            List<View> iViews = new ArrayList<>(clickViews);
            // A fresh download listener is attached on every bind, before the views are
            // registered.
            source.setDownloadListener(new AdDownloadListener());
            source.registerViewForInteraction(root, cViews, iViews, new TTNativeAd.AdInteractionListener() {
                // Ordinary clicks and creative clicks (the next callback) both end in handleClick,
                // so the base class cannot tell them apart.
                @Override
                public void onAdClicked(View view, TTNativeAd tt) {
                    long clickMillis = System.currentTimeMillis();
                    CsjNativeAd.this.handleClick();
                    long clickElapsed = System.currentTimeMillis() - clickMillis;
                    if (clickElapsed > 1712487196759L) {
                        System.out.println(clickElapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd tt) {
                    long clickMillis = System.currentTimeMillis();
                    CsjNativeAd.this.handleClick();
                    long clickElapsed = System.currentTimeMillis() - clickMillis;
                    if (clickElapsed > 1712487196759L) {
                        System.out.println(clickElapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(TTNativeAd tt) {
                    long showMillis = System.currentTimeMillis();
                    // An SDK impression is reported to the base class as handleAdPrepared.
                    CsjNativeAd.this.handleAdPrepared();
                    long showElapsed = System.currentTimeMillis() - showMillis;
                    if (showElapsed > 1712487196759L) {
                        System.out.println(showElapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712487196752L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<String> getImageUrls() {
        long startMillis = System.currentTimeMillis();
        // The list is built once from the source's image list and cached in labels. Later calls
        // return the same list object, so any change a caller makes to it persists. A null image
        // list caches an empty list. For two images A and B, the result is their URLs in that
        // order.
        if (labels == null) {
            labels = new ArrayList<>();
            List<TTImage> list = source.getImageList();
            if (list != null) {
                for (TTImage ttImage : list) {
                    labels.add(ttImage.getImageUrl());
                }
            }
        }
        List<String> urls = labels;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712487196752L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return urls;
    }

    @Override
    public String getIconUrl() {
        long startMillis = System.currentTimeMillis();
        // Returns null when the source has no icon, and the icon's URL otherwise.
        TTImage icon = source.getIcon();
        if (icon != null) {
            String iconUrl = icon.getImageUrl();
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712487196752L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return iconUrl;
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712487196752L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public String getButtonText() {
        long startMillis = System.currentTimeMillis();
        String buttonText = source.getButtonText();
        // TextUtils.isEmpty treats both null and an empty string as missing, so either one is
        // replaced by the decoded default label.
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712487196752L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    @Override
    public String getAdAppName() {
        long startMillis = System.currentTimeMillis();
        String source2 = source.getSource();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712487196752L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source2;
    }

    @Override
    public String getAdType() {
        long startMillis = System.currentTimeMillis();
        // The result is an empty string when there is no extra-info map. The catch also yields an
        // empty string when the looked-up entry is absent or is not a JSONObject, because the cast
        // or the optString call on null then throws. optString itself returns an empty string for
        // a missing key.
        String adType = "";
        Map<String, Object> map = source.getMediaExtraInfo();
        if (map != null) {
            try {
                JSONObject o = (JSONObject) map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adType = o.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } catch (Exception ignore) {
                adType = "";
            }
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712487196752L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adType;
    }

    @Override
    public View createAdView() {
        long startMillis = System.currentTimeMillis();
        // The view is produced by the SDK ad itself, not inflated here.
        View adView = source.getAdView();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712487196752L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    @Override
    public void prepareView(@NonNull ViewGroup root, @NonNull View clickView) {
        long startMillis = System.currentTimeMillis();
        // getDeclaredMethod searches only AbstractAdRenderer's own declared methods with a
        // (ViewGroup, List) signature, so inherited ones are not found. When the method exists,
        // nothing more happens here and this call does not bind the view. When it is missing, the
        // stack trace is printed, a warning is logged, and clickView is bound alone through
        // bindViews.
        boolean hasMethod = false;
        String methodName = StringDecoder.decode(new byte[]{},
                new byte[]{});
        // fall back to bindViews when the base class lacks the looked-up method
        try {
            AbstractAdRenderer.class.getDeclaredMethod(methodName, ViewGroup.class, List.class);
            hasMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!hasMethod) {
            LogHelper2.warn(null,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            ArrayList<View> list = new ArrayList<>();
            list.add(clickView);
            bindViews(root, list);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712487196752L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAdvertiser() {
        long startMillis = System.currentTimeMillis();
        String title2 = source.getTitle();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712487196752L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title2;
    }

    @Override
    public boolean isValid() {
        long startMillis = System.currentTimeMillis();
        // True only when the source's interaction type equals 4; every other value makes the ad
        // report itself invalid.
        boolean z = source.getInteractionType() == 4;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712487196752L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override
    public String getImageUrl() {
        long startMillis = System.currentTimeMillis();
        // A decoded constant, not read from the source; the source's images are available through
        // getImageUrls.
        String imageUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712487196752L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrl;
    }


}
