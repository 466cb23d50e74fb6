/*
 * Maps an integer style or view type to a newly built ad view. Each candidate class takes the same
 * Context and ViewGroup. There are two families: createAdViewChecked returns AdViewContract
 * objects and createStyledAdView returns NativeAdViewHolder objects. createAdView and
 * createStyledAdViewUnchecked forward to these two with the editor flag set to true. Before any
 * style lookup, both main builders can stop early through isAdEmpty, which checks the material's
 * image URLs and media view, and return a plain fallback layout. No fields are kept, so calls
 * share no state and need no particular order.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talratra.guang.pack.view.style.NativeAdStyle29;

/**
 * Holds only static methods and no fields. Every path of every builder ends in a constructor call,
 * so nothing is cached and two calls with identical arguments return distinct objects.
 */
public class AdViewFactory2 {

    // Material counts as empty when it has neither images nor a media view
    private static boolean isAdEmpty(@NonNull AbstractAdRenderer<?> material) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean empty = (material.getImageUrls() == null || material.getImageUrls().isEmpty()) && material.createAdView() == null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196511L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return empty;
    }

    /**
     * Picks the AdViewContract implementation in two stages: an optional emptiness test, then a
     * lookup on viewType. For example, viewType 7 with enableEditor false gives
     * NativeInteractionAdView. With enableEditor true and material lacking both images and a media
     * view, it gives EmptyStyleAdView instead. viewType 12 matches no explicit label and ends in
     * InteractionAdView. A null material never triggers the fallback and is not otherwise read
     * here, so only viewType decides.
     */
    public static AdViewContract createAdViewChecked(int viewType, Context context, ViewGroup container, AbstractAdRenderer<?> material, boolean enableEditor) {
        long currentTimeMillis = System.currentTimeMillis();
        // Empty material falls back to the plain style
        if (enableEditor && material != null && isAdEmpty(material)) {
            EmptyStyleAdView empty = new EmptyStyleAdView(context, container);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196510L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return empty;
        }
        // Java matches switch labels by value, not by position, so the default placed in the
        // middle does not hide the later labels. 25, 26, 33 and 50 still select their own
        // branches, and default covers only values that match no label at all.
        switch (viewType) {
            // Values 6 through 9 each map to a distinct class and never read material. The
            // differently numbered InteractionAdView classes for 6, 9, 18 and 25 are separate
            // types from the unnumbered InteractionAdView that unmatched values receive.
            case 6: {
                InteractionAdView3 view = new InteractionAdView3(context, container);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196510L) {
                    System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return view;
            }
            case 7: {
                NativeInteractionAdView view = new NativeInteractionAdView(context, container);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196510L) {
                    System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return view;
            }
            case 8: {
                InterstitialAdView view = new InterstitialAdView(context, container);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196510L) {
                    System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return view;
            }
            case 9: {
                InteractionAdView4 view = new InteractionAdView4(context, container);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196510L) {
                    System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return view;
            }
            // Reached for every viewType other than 6, 7, 8, 9, 25, 26, 33 and 50, including zero
            // and negative values, which the inner switch then sorts.
            default: {
                switch (viewType) {
                    case 16: {
                        // Value 16 returns EmptyStyleAdView, the same class as the empty-material
                        // fallback. Here it is chosen purely by viewType, whatever the editor flag
                        // or the material content.
                        EmptyStyleAdView view = new EmptyStyleAdView(context, container);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                    // Values 17 through 20 follow the same pattern as 16: one class per value,
                    // with no look at the material.
                    case 17: {
                        NativeInteractionView view = new NativeInteractionView(context, container);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                    case 18: {
                        InteractionAdView5 view = new InteractionAdView5(context, container);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                    case 19: {
                        InteractionStyle9View view = new InteractionStyle9View(context, container);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                    case 20: {
                        AnimatedButtonAdView view = new AnimatedButtonAdView(context, container);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196511L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                    // This inner default must return. The outer default block ends without a
                    // break, so a value that left the inner switch without returning would fall
                    // through into the case 25 body and build InteractionAdView2. Example:
                    // viewType 12 lands here and yields InteractionAdView.
                    default: {
                        InteractionAdView view = new InteractionAdView(context, container);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196511L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                }
            }
            // Although written after default, this branch runs only for exactly 25. Every block
            // above it returns, so nothing falls into it.
            case 25: {
                InteractionAdView2 view = new InteractionAdView2(context, container);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196511L) {
                    System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return view;
            }
            case 26: {
                CountdownSceneView view = new CountdownSceneView(context, container);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196511L) {
                    System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return view;
            }
            case 33: {
                NativeAdView2 view = new NativeAdView2(context, container);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196511L) {
                    System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return view;
            }
            case 50: {
                NewsAdView2 view = new NewsAdView2(context, container);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196511L) {
                    System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return view;
            }
        }
    }


    /**
     * Chooses the NativeAdViewHolder implementation in two stages: an optional emptiness fallback
     * to NoBannerAdHolder, then a style lookup in which style 4 also checks the image count.
     * Unlike createAdViewChecked, the style lookup here can read adInfo, so the material matters
     * even when isUseEditor is false. Any style without an explicit label ends in NativeBannerAd
     * rather than throwing.
     */
    public static NativeAdViewHolder createStyledAdView(int style, Context context, ViewGroup container, AbstractAdRenderer<?> adInfo, boolean isUseEditor) {
        long currentTimeMillis = System.currentTimeMillis();
        // Both conditions guard the call to isAdEmpty, whose parameter must be non-null. With
        // isUseEditor false, empty material goes on to the style switch.
        if (isUseEditor && adInfo != null) {
            if (isAdEmpty(adInfo)) {
                NoBannerAdHolder empty = new NoBannerAdHolder(context, container);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196510L) {
                    System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return empty;
            }
        }
        // Labels 1, 3 and 4 are matched directly, and so are 34 through 38 despite sitting after
        // default. All remaining values go through the default block, which tries three switches
        // in turn. Each matched case returns, so the order of those inner switches does not change
        // which view is built.
        switch (style) {
            case 1: {
                NativeAdViewHolder3 view = new NativeAdViewHolder3(context, container);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196510L) {
                    System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return view;
            }
            case 3: {
                NewsNativeAdView3 view = new NewsNativeAdView3(context, container);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196510L) {
                    System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return view;
            }
            // adInfo is tested for null again because the earlier guard is skipped when
            // isUseEditor is false. Examples: three image URLs give NewsNativeAdView4; one URL, an
            // empty list, a null list or a null adInfo all give NewsNativeAdView3.
            case 4: {
                // More than one image selects the multi-image layout
                if (adInfo != null && adInfo.getImageUrls() != null && adInfo.getImageUrls().size() > 1) {
                    NewsNativeAdView4 view = new NewsNativeAdView4(context, container);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712487196510L) {
                        System.out.println(elapsed + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                    }
                    return view;
                }
                // With fewer than two images, style 4 builds the same class that style 3 always
                // builds.
                NewsNativeAdView3 view = new NewsNativeAdView3(context, container);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196510L) {
                    System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return view;
            }
            // None of the three inner switches has a default. A value missing from one simply
            // drops to the next, and a value missing from all of them reaches the NativeBannerAd
            // constructor after the last switch.
            default: {
                switch (style) {
                    // Styles 21 and 22 share MarqueeAdView and differ only in the integer passed
                    // to its constructor: 3 for 21 and 2 for 22.
                    case 21: {
                        MarqueeAdView view = new MarqueeAdView(context, container, 3);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                    case 22: {
                        MarqueeAdView view = new MarqueeAdView(context, container, 2);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                    // Styles 23 and 24 share NativeAdView5 with the opposite pairing to the
                    // marquee styles: 23 passes 2 and 24 passes 3.
                    case 23: {
                        NativeAdView5 view = new NativeAdView5(context, container, 2);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                    case 24: {
                        NativeAdView5 view = new NativeAdView5(context, container, 3);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                }
                // Covers 39 through 49 as a contiguous run, each value mapping to its own class
                // with no further check on adInfo.
                switch (style) {
                    case 39: {
                        BannerAdView view = new BannerAdView(context, container);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                    case 40: {
                        NativeAdStyle18View view = new NativeAdStyle18View(context, container);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                    case 41: {
                        NativeAdStyle19View view = new NativeAdStyle19View(context, container);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                    case 42: {
                        NewsAdView view = new NewsAdView(context, container);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                    case 43: {
                        NewsImageAdView view = new NewsImageAdView(context, container);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                    case 44: {
                        NativeAdView view = new NativeAdView(context, container);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                    case 45: {
                        NewsSceneView view = new NewsSceneView(context, container);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                    case 46: {
                        NativeAdViewHolder2 view = new NativeAdViewHolder2(context, container);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                    case 47: {
                        NewsNativeAdView view = new NewsNativeAdView(context, container);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                    case 48: {
                        NativeAdView3 view = new NativeAdView3(context, container);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                    case 49: {
                        NewsNativeAdView2 view = new NewsNativeAdView2(context, container);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                }
                // Mixes 55 to 57 with 10, 11, 13, 14 and 15. Value 12 has no label in any of the
                // three switches and so falls to NativeBannerAd.
                switch (style) {
                    case 55: {
                        NativeAdBannerView view = new NativeAdBannerView(context, container);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                    case 56: {
                        MenuAdView view = new MenuAdView(context, container);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                    case 57: {
                        NativeAdStyle29 view = new NativeAdStyle29(context, container);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                    case 10: {
                        NativeAdStyle5View view = new NativeAdStyle5View(context, container);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                    case 11: {
                        NativeStyleAdView view = new NativeStyleAdView(context, container);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                    case 13: {
                        NativeAdLayout view = new NativeAdLayout(context, container);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                    case 14: {
                        StyleEightAdView view = new StyleEightAdView(context, container);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                    // Style 15 returns NoBannerAdHolder, the class used for the empty-material
                    // fallback, so for this style empty and populated material give the same
                    // holder type.
                    case 15: {
                        NoBannerAdHolder view = new NoBannerAdHolder(context, container);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712487196510L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        return view;
                    }
                }
                // Catch-all for styles matched nowhere: 0, 2, 5 to 9, 12, 16 to 20, 25 to 33, 50
                // to 54, 58 and above, and all negatives. For example, style 7 builds
                // NativeBannerAd here, whereas viewType 7 in createAdViewChecked builds
                // NativeInteractionAdView, since the two tables are independent.
                NativeBannerAd view = new NativeBannerAd(context, container);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196510L) {
                    System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return view;
            }
            // As with the late labels in createAdViewChecked, 34 through 38 are matched by value
            // even though they follow default. Each returns, so no case falls into the next.
            case 34: {
                NewsNativeAdView5 view = new NewsNativeAdView5(context, container);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196510L) {
                    System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return view;
            }
            case 35: {
                SingleImageAdHolder view = new SingleImageAdHolder(context, container);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196510L) {
                    System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return view;
            }
            case 36: {
                NewsAdView3 view = new NewsAdView3(context, container);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196510L) {
                    System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return view;
            }
            case 37: {
                NewsSingleImageAdView view = new NewsSingleImageAdView(context, container);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196510L) {
                    System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return view;
            }
            case 38: {
                NativeAdStyle16View view = new NativeAdStyle16View(context, container);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196510L) {
                    System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return view;
            }
        }
    }


    /**
     * Forwards to createStyledAdView with isUseEditor fixed to true. A non-null material with no
     * image URLs and no media view therefore always yields NoBannerAdHolder, whatever the style. A
     * null material skips that test and is laid out purely by style; style 4 then gives
     * NewsNativeAdView3.
     */
    public static NativeAdViewHolder createStyledAdViewUnchecked(int style, Context context, ViewGroup container, AbstractAdRenderer<?> adMaterial) {
        long currentTimeMillis = System.currentTimeMillis();
        // The holder is returned unchanged. An exception from a constructor propagates to the
        // caller, since nothing here catches it.
        NativeAdViewHolder holder = createStyledAdView(style, context, container, adMaterial, true);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196510L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return holder;
    }


    /**
     * Forwards to createAdViewChecked with enableEditor fixed to true, passing style as the
     * viewType. Example: style 26 with empty material returns EmptyStyleAdView instead of
     * CountdownSceneView, while style 26 with a null material returns CountdownSceneView.
     */
    public static AdViewContract createAdView(int style, Context context, ViewGroup container, AbstractAdRenderer<?> adInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        // The result is neither checked nor replaced. It cannot be null, because every path in
        // createAdViewChecked returns a newly constructed object.
        AdViewContract view = createAdViewChecked(style, context, container, adInfo, true);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196510L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return view;
    }
}
