/*
 * Places an ad's content into a host container and resizes that container to suit the content.
 * onDataReady either adds the view the renderer supplies and sizes it from videoMode with a
 * global-layout listener, or, when no view is supplied, builds an image view, loads the first
 * image URL through ImageLoader and posts fitBitmap to the container once the bitmap arrives. A
 * failed image load is retried through loadAttempt, and attemptCount caps the whole flow at two
 * loads. fitBitmap waits for the container to have a width by adding a one-shot layout-change
 * listener, with layoutListenerAdded and layoutCounter making sure the refit happens at most once.
 * videoMode must be set before onDataReady, while imageStyle is read later, when the sizing
 * actually runs.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talratra.guang.pack.view.RoundImageView;
import com.talratra.guang.pack.view.banner_render.ImageStyle;
import com.talratra.guang.pack.view.banner_render.VideoMode;
import com.talratra.guang.pack.view.media.MediaViewLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds per-banner state: the container, the rounding options used when building the image view,
 * the current URL and the retry and layout counters.
 */
public class ImageBannerRender extends AspectRatioHolder {
    public static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * fitBitmap and fitViewHeight compare imageStyle with this value, and any other style takes
     * their non-default branches.
     */
    public static final int STYLE_DEFAULT = 1;
    @ImageStyle
    private int imageStyle = STYLE_DEFAULT;
    /**
     * onDataReady reads this once. A value of 0 fits the view's height, 1 uses fitMediaLayout, and
     * any other value adds the view without any sizing.
     */
    @VideoMode
    private int videoMode = 0;
    /**
     * Every sizing path reads this container's width and writes its layout params. A null
     * container makes onDataReady return without doing anything.
     */
    public ViewGroup container;
    private boolean autoCircle;//是否需要自动圆形
    /**
     * Only the four-corner constructor sets this, and createImageView checks it only after
     * autoCircle and a positive cornerRadius have been ruled out.
     */
    private boolean useCustomCorners;
    /**
     * The delegating constructors pass -1 to mean no radius. createImageView rounds only for
     * values above 0, so 0 also gives a plain view.
     */
    private int cornerRadius;
    private int cornerTopLeft;
    private int cornerTopRight;
    private int cornerBottomRight;
    private int cornerBottomLeft;

    /**
     * This flag is never reset, so each instance registers the deferred layout listener in
     * fitBitmap at most once, even if fitBitmap runs again while the width is still 0.
     */
    private boolean layoutListenerAdded = false;

    /**
     * onDataReady fills this with the first URL, and loadImage reads it, so the retry requests the
     * same URL.
     */
    private String imageUrl;
    /**
     * Shared with the layout-change listener through getLayoutCounter. Only the callback that
     * reads 0 refits the bitmap.
     */
    private final AtomicInteger layoutCounter = new AtomicInteger(0);

    /**
     * Only loadAttempt increments this, so the first load started directly from onDataReady is not
     * counted. A first failure raises it to 1 and reloads; a second failure raises it to 2 and
     * stops.
     */
    private int attemptCount;
    /**
     * Delegates with autoCircle false, which in turn passes cornerRadius -1, so the image view is
     * a plain ImageView.
     */
    public ImageBannerRender(ViewGroup viewGroup) {
        this(viewGroup, false);
    }

    /**
     * When the URL is null or empty, nothing is requested and the listener is never called, so no
     * retry or fitting follows.
     */
    private void loadImage(ImageLoadingListener listener) {
        long middleTimeStamp = System.currentTimeMillis();
            String url = imageUrl;
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.getInstance().loadImage(url, FileDownloader.getClient(), listener);
            }
            long middle_timestamp = System.currentTimeMillis() - middleTimeStamp;
            if (middle_timestamp > 1712487196500L) {
                System.out.println(middle_timestamp + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
    }

    /**
     * A static accessor that the anonymous layout listener in fitBitmap uses to reach the counter.
     */
    public static AtomicInteger getLayoutCounter(ImageBannerRender instance) {
        long middleTimeStamp = System.currentTimeMillis();
            AtomicInteger layoutCounter = instance.layoutCounter;
            long middle_timestamp = System.currentTimeMillis() - middleTimeStamp;
            if (middle_timestamp > 1712487196500L) {
                System.out.println(middle_timestamp + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return layoutCounter;
    }

    /**
     * Each failure passes through here. The counter is incremented before the check, so a value
     * above 1 means the single retry has already been spent.
     */
    private void loadAttempt(ImageLoadingListener listener) {
        long middleTimeStamp = System.currentTimeMillis();
            ++attemptCount;
            LogHelper2.info(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + attemptCount);
            // On the second failure this only logs and returns, leaving the image view without a
            // bitmap.
            if (attemptCount > 1) {
                LogHelper2.error(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long middle_timestamp = System.currentTimeMillis() - middleTimeStamp;
                if (middle_timestamp > 1712487196500L) {
                    System.out.println(middle_timestamp + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return;
            }
            LogHelper2.info(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
            // The retry reuses the same listener, so a failure of this load comes back through
            // onLoadFailed.
            this.loadImage(listener);
            long middle_timestamp = System.currentTimeMillis() - middleTimeStamp;
            if (middle_timestamp > 1712487196500L) {
                System.out.println(middle_timestamp + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
    }

    /**
     * A static accessor that fitViewHeight's listener uses. It reads the current style at layout
     * time, not at registration time.
     */
    public static int getImageStyle(ImageBannerRender instance) {
        long middleTimeStamp = System.currentTimeMillis();
            int imageStyle = instance.imageStyle;
            long middle_timestamp = System.currentTimeMillis() - middleTimeStamp;
            if (middle_timestamp > 1712487196500L) {
                System.out.println(middle_timestamp + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return imageStyle;
    }

    /**
     * The entry point for the image listener's failure callback. The listener passes itself so the
     * retry reports back to the same callbacks.
     */
    public static void onLoadFailed(ImageBannerRender instance, ImageLoadingListener listener) {
        long middleTimeStamp = System.currentTimeMillis();
            instance.loadAttempt(listener);
            long middle_timestamp = System.currentTimeMillis() - middleTimeStamp;
            if (middle_timestamp > 1712487196500L) {
                System.out.println(middle_timestamp + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
    }

    /**
     * Sizes the container's height from the bitmap's aspect ratio and the container's width, then
     * shows the bitmap. If the container has no width yet, it defers the sizing until the image
     * view is laid out.
     */
    public void fitBitmap(Bitmap bitmap, ImageView imageView) {
        long middleTimeStamp = System.currentTimeMillis();
            LogHelper2.info(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
            final int objW = bitmap.getWidth();
            final int objH = bitmap.getHeight();
            final int containerW = container.getWidth();
            int containerH;
            // A width of 0 means the container has not been measured. Sizing is then skipped, and
            // the listener branch below retries it after a layout.
            if (containerW != 0) {
                // This is the 16:9 height for the current width. For example, a width of 1080
                // gives 607, because the float divisor is slightly above 16/9.
                containerH = (int) (containerW / 1.7777778f);
                double w2h = (double) objW / objH;
                int newHeight;
                // For a 400x600 bitmap, w2h is about 0.67, so the default style keeps the 16:9
                // height of 607 and CENTER_CROP crops the image. A non-default style always takes
                // the else branch.
                if (imageStyle == STYLE_DEFAULT && w2h <= 0.8) { //过瘦
                    newHeight = containerH;
                    LogHelper2.info(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + newHeight);
                } else { //过胖
                    // A 1200x600 bitmap in a 1080-wide container gives w2h 2 and a height of 540.
                    // FIT_XY then stretches the bitmap to exactly that box. A bitmap height of 0
                    // gives an infinite w2h and a height of 0.
                    newHeight = (int) (containerW / w2h);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    LogHelper2.info(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + newHeight);
                }
                LogHelper2.info(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + objW + StringDecoder.decode(new byte[] {}, new byte[] {}) + objH + StringDecoder.decode(new byte[] {}, new byte[] {}) + containerW + StringDecoder.decode(new byte[] {}, new byte[] {}) + newHeight);
                // The height is written every time, but a new layout is requested only when it
                // differs from the 16:9 height.
                container.getLayoutParams().height = newHeight;
                if (containerH != newHeight) {
                    LogHelper2.info(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + containerH + StringDecoder.decode(new byte[] {}, new byte[] {}) + newHeight);
                    container.requestLayout();
                }
            } else if (!layoutListenerAdded) {
                LogHelper2.info(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                layoutListenerAdded = true;
                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        long middleTimeStamp = System.currentTimeMillis();
                            LogHelper2.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + left + StringDecoder.decode(new byte[] {}, new byte[] {}) + top + StringDecoder.decode(new byte[] {}, new byte[] {}) + right + StringDecoder.decode(new byte[] {}, new byte[] {}) + bottom);
                            // Removing the listener first makes each registration fire only once.
                            imageView.removeOnLayoutChangeListener(this);
                            // Only the first callback refits. If the width is still 0 by then, the
                            // nested fitBitmap finds layoutListenerAdded set, adds no listener and
                            // only sets the bitmap.
                            if (ImageBannerRender.getLayoutCounter(ImageBannerRender.this).getAndIncrement() == 0) {
                                ImageBannerRender.this.fitBitmap(bitmap, imageView);
                            }
                            long middle_timestamp = System.currentTimeMillis() - middleTimeStamp;
                            if (middle_timestamp > 1712487196500L) {
                                System.out.println(middle_timestamp + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                    }
                });
            }
            // The bitmap is shown on every path, including the deferred path, before any size has
            // been applied.
            imageView.setImageBitmap(bitmap);
            long middle_timestamp = System.currentTimeMillis() - middleTimeStamp;
            if (middle_timestamp > 1712487196500L) {
                System.out.println(middle_timestamp + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
    }

    /**
     * Chooses between an image banner and a supplied ad view. The supplied view is added directly,
     * while the image view is added right after its load is started.
     */
    @Override
    public void onDataReady(AbstractAdRenderer<?> adRenderer) {
        long middleTimeStamp = System.currentTimeMillis();
            // A missing container or renderer leaves everything untouched and starts no load.
            if (container == null || adRenderer == null) {
                long middle_timestamp = System.currentTimeMillis() - middleTimeStamp;
                if (middle_timestamp > 1712487196500L) {
                    System.out.println(middle_timestamp + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return;
            }
            // A null view from the renderer selects the image path, which uses the renderer's URL
            // list.
            View view = adRenderer.createAdView();
            if (view == null) {//图片
                List<String> mediaList = adRenderer.getImageUrls();
                if (mediaList != null && mediaList.size() != 0) {
                    // The view is built before the load so the listener can capture it. It is
                    // added to the container further down, after loadImage returns.
                    ImageView imageView = this.createImageView();
                    // Only the first URL is used, and any other entries are ignored.
                    imageUrl = mediaList.get(0);
                    LogHelper2.info(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + imageUrl);
                    loadImage(new SimpleImageLoadingListener() {
                        private void applyBitmap(Bitmap bitmap, ImageView imageView) {
                            long middleTimeStamp = System.currentTimeMillis();
                                ImageBannerRender.this.fitBitmap(bitmap, imageView);
                                long middle_timestamp = System.currentTimeMillis() - middleTimeStamp;
                                if (middle_timestamp > 1712487196499L) {
                                    System.out.println(middle_timestamp + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                }
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view1, FailReason failReason) {
                            long middleTimeStamp = System.currentTimeMillis();
                                // A failure triggers at most one retry, as counted in loadAttempt.
                                ImageBannerRender.onLoadFailed(ImageBannerRender.this, this);
                                long middle_timestamp = System.currentTimeMillis() - middleTimeStamp;
                                if (middle_timestamp > 1712487196499L) {
                                    System.out.println(middle_timestamp + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                }
                        }
                        @Override
                        public void onLoadingComplete(String imageUri, final View view1, final Bitmap bitmap) {
                            long middleTimeStamp = System.currentTimeMillis();
                                LogHelper2.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                                // Posting to the container moves the fitting onto the container's
                                // UI thread queue instead of running it inside the loader
                                // callback.
                                ImageBannerRender.this.container.post(() -> applyBitmap(bitmap, imageView));
                                long middle_timestamp = System.currentTimeMillis() - middleTimeStamp;
                                if (middle_timestamp > 1712487196499L) {
                                    System.out.println(middle_timestamp + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                }
                        }
                    });
                    // MATCH_PARENT keeps the image view as wide as the container, which lets
                    // fitBitmap's deferred listener fire once the container is laid out.
                    container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                } else {
                    long middle_timestamp = System.currentTimeMillis() - middleTimeStamp;
                    if (middle_timestamp > 1712487196500L) {
                        System.out.println(middle_timestamp + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    // When there are no URLs, the method returns and the container stays empty and
                    // unsized.
                    return;
                }
            } else {
                // The view is detached from any current parent first, because addView throws
                // IllegalStateException for a child that already has a parent.
                ViewUtils.detachFromParent(view);

                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Both sizing modes only register listeners here, so the actual sizing happens on
                // a later layout pass.
                if (videoMode == 0) { //视频自适应高度
                    fitViewHeight(view);
                } else if (videoMode == 1) { //视频四周留边
                    fitMediaLayout(view);
                }
            }
            long middle_timestamp = System.currentTimeMillis() - middleTimeStamp;
            if (middle_timestamp > 1712487196500L) {
                System.out.println(middle_timestamp + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
    }

    /**
     * Resizes the inner media view, not the container, so it fits the container's width. Portrait
     * media gets a 16:9 box and a background colour on the target.
     */
    public void fitMediaLayout(final View target) {
        long middleTimeStamp = System.currentTimeMillis();
            target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    long middleTimeStamp = System.currentTimeMillis();
                        View ivPrev = target;
                        // For a MediaViewLayout, its inner media view is measured and resized
                        // instead of the wrapper.
                        if (ivPrev instanceof MediaViewLayout) {
                            MediaViewLayout mediaViewLayout = (MediaViewLayout) ivPrev;
                            ivPrev = mediaViewLayout.getMediaView();
                        }
                        final int objW = ivPrev.getWidth();
                        final int objH = ivPrev.getHeight();
                        // While the media view is unmeasured, the listener stays registered and
                        // tries again on the next global layout.
                        if (objW == 0 || objH == 0) {
                            long middle_timestamp = System.currentTimeMillis() - middleTimeStamp;
                            if (middle_timestamp > 1712487196499L) {
                                System.out.println(middle_timestamp + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                            return;
                        }
                        double o_w2h = (double) objW / objH;
                        int newRatio = 0;
                        double ratioW2H;
                        // Landscape 1280x720 keeps its ratio of about 1.78. In a 1080-wide
                        // container this gives a height of 607 and a width of 1079. Square or
                        // portrait media, for example 720x1280, uses 16:9 instead: the height
                        // becomes 607 and the width 607*0.5625, which is 341.
                        if (objH < objW) {
                            ratioW2H = o_w2h;
                            newRatio = 0;
                        } else {
                            ratioW2H = 1.7777777910232544;
                            newRatio = 1;
                        }
                        int containerW = container.getWidth();
                        int containerH = container.getHeight();
                        int newHeight = (int) ((float) containerW / ratioW2H);
                        int newWidth = (int) ((float) newHeight * o_w2h);
                        LogHelper2.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + objW + StringDecoder.decode(new byte[] {}, new byte[] {}) + objH);
                        LogHelper2.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + containerW + StringDecoder.decode(new byte[] {}, new byte[] {}) + containerH);
                        // The listener is removed only after a change is applied. If the sizes
                        // already match, it stays registered and runs again on every global
                        // layout.
                        if (newHeight != containerH || newWidth != containerW) {
                            LogHelper2.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + containerH + StringDecoder.decode(new byte[] {}, new byte[] {}) + newHeight);
                            ivPrev.getLayoutParams().height = newHeight;
                            if (newWidth != 0) {
                                ivPrev.getLayoutParams().width = newWidth;
                            }
                            // newRatio is 1 only for square or portrait media, so only those get
                            // the background colour.
                            if (newRatio != 0) {
                                target.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[] {}, new byte[] {})));
                            }
                            // The container is re-laid out without changing its own params,
                            // because only the media view's params were edited above.
                            container.requestLayout();
                            target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        long middle_timestamp = System.currentTimeMillis() - middleTimeStamp;
                        if (middle_timestamp > 1712487196500L) {
                            System.out.println(middle_timestamp + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                }
            });
            long middle_timestamp = System.currentTimeMillis() - middleTimeStamp;
            if (middle_timestamp > 1712487196500L) {
                System.out.println(middle_timestamp + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
    }

    /**
     * Sets the container's height from the target's aspect ratio and the current image style, once
     * the target has a usable size.
     */
    public void fitViewHeight(final View target) {
        long middleTimeStamp = System.currentTimeMillis();
            target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    long middleTimeStamp = System.currentTimeMillis();
                        final int objW = target.getWidth();
                        final int objH = target.getHeight();
                        double o_w2h = (double) objW / objH;
                        int style = ImageBannerRender.getImageStyle(ImageBannerRender.this);
                        boolean isDefaultStyle = style == STYLE_DEFAULT;
                        // Landscape in default style keeps its own ratio, but a non-default style
                        // forces 0.5625, so a 1080-wide container becomes 1920 tall. Square or
                        // portrait in default style is forced to 16:9, giving 607 for a width of
                        // 1080, while a non-default style keeps its own ratio.
                        if (objH < objW) {                                //高度比较小
                            if (!isDefaultStyle) o_w2h = 0.5625;
                        } else {
                            if (isDefaultStyle) o_w2h = 1.7777777910232544;  //正常款16:9
                        }
                        // A 0x0 target in default style still gets 16:9 and is sized here. In
                        // non-default style, 0x0 yields NaN, zero width yields 0, and zero height
                        // in default style yields Infinity, and all of these wait.
                        if (Double.isNaN(o_w2h) || Double.isInfinite(o_w2h) || o_w2h == 0) {
                            return; // not measured yet: the next layout fits it
                        }
                        // The listener is removed only once a usable ratio exists, so sizing is
                        // applied at most once per call.
                        target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int containerW = container.getWidth();
                        int containerH = container.getHeight();

                        int newHeight = (int) ((float) containerW / o_w2h);
                        LogHelper2.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + objW + StringDecoder.decode(new byte[] {}, new byte[] {}) + objH);
                        LogHelper2.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + containerW + StringDecoder.decode(new byte[] {}, new byte[] {}) + containerH);
                        // Only the container's height changes, and its width is left as measured.
                        if (newHeight != containerH) {
                            LogHelper2.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + containerH + StringDecoder.decode(new byte[] {}, new byte[] {}) + newHeight);
                            container.getLayoutParams().height = newHeight;
                            container.requestLayout();
                        }
                        long middle_timestamp = System.currentTimeMillis() - middleTimeStamp;
                        if (middle_timestamp > 1712487196499L) {
                            System.out.println(middle_timestamp + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                }
            });
            long middle_timestamp = System.currentTimeMillis() - middleTimeStamp;
            if (middle_timestamp > 1712487196500L) {
                System.out.println(middle_timestamp + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
    }

    /**
     * onDataReady reads this, so it must be set before onDataReady to take effect.
     */
    public void setVideoMode(@VideoMode int videoMode) {
        long middleTimeStamp = System.currentTimeMillis();
            this.videoMode = videoMode;
            long middle_timestamp = System.currentTimeMillis() - middleTimeStamp;
            if (middle_timestamp > 1712487196500L) {
                System.out.println(middle_timestamp + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
    }

    /**
     * This is read when fitBitmap or fitViewHeight runs, so setting it before the load completes
     * or before the next layout is enough.
     */
    public void setImageStyle(@ImageStyle int imageStyle) {
        long middleTimeStamp = System.currentTimeMillis();
            this.imageStyle = imageStyle;
            long middle_timestamp = System.currentTimeMillis() - middleTimeStamp;
            if (middle_timestamp > 1712487196500L) {
                System.out.println(middle_timestamp + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
    }

    /**
     * Delegates with cornerRadius -1, so only autoCircle can make the view round.
     */
    public ImageBannerRender(ViewGroup container, boolean autoCircle) {
        this(container, autoCircle, -1);
    }

    /**
     * Delegates with autoCircle false, so a positive radius rounds all corners equally.
     */
    public ImageBannerRender(ViewGroup container, int cornerRadius) {
        this(container, false, cornerRadius);
    }

    /**
     * The base constructor. It leaves useCustomCorners false, so the four per-corner fields stay
     * unused.
     */
    public ImageBannerRender(ViewGroup container, boolean autoCircle, int cornerRadius) {
        this.container = container;
        this.autoCircle = autoCircle;
        this.cornerRadius = cornerRadius;
        this.attemptCount = 0;
    }

    /**
     * The parameters arrive in the order top-left, bottom-right, bottom-left, top-right. They are
     * stored by name and later passed to setCusCorner in the order top-left, top-right,
     * bottom-right, bottom-left.
     */
    public ImageBannerRender(ViewGroup container, int cornerTopLeft, int cornerBottomRight, int cornerBottomLeft, int cornerTopRight) {
        this.container = container;
        this.autoCircle = false;
        this.useCustomCorners = true;
        this.cornerRadius = -1;
        this.cornerTopLeft = cornerTopLeft;
        this.cornerTopRight = cornerTopRight;
        this.cornerBottomRight = cornerBottomRight;
        this.cornerBottomLeft = cornerBottomLeft;
        this.attemptCount = 0;
    }

    /**
     * Creates the image view, rounded when a circle or corners are configured, scaled with CENTER_CROP.
     */
    public ImageView createImageView() {
        long middleTimeStamp = System.currentTimeMillis();
            ImageView imageView;
            // Precedence is autoCircle first, then a positive cornerRadius, then custom corners,
            // otherwise a plain ImageView.
            if (autoCircle) {
                imageView = new RoundImageView(container.getContext());
                ((RoundImageView) imageView).setAutoCircle(true);
            } else {
                if (cornerRadius > 0) {
                    imageView = new RoundImageView(container.getContext());
                    ((RoundImageView) imageView).setCusCorner(cornerRadius);
                } else {
                    if(useCustomCorners){

                        imageView = new RoundImageView(container.getContext());
                        ((RoundImageView) imageView).setCusCorner(cornerTopLeft, cornerTopRight, cornerBottomRight, cornerBottomLeft);
                    }else{

                        imageView = new ImageView(container.getContext());
                    }
                }
            }
            // CENTER_CROP is the starting scale type. fitBitmap switches it to FIT_XY when it
            // takes its else branch.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            long middle_timestamp = System.currentTimeMillis() - middleTimeStamp;
            if (middle_timestamp > 1712487196500L) {
                System.out.println(middle_timestamp + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return imageView;
    }
}
