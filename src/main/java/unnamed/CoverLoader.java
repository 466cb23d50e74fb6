/*
 * Loads covers into image and Lottie views, choosing by URL suffix between a Lottie animation and
 * a Glide image request. Lottie loads go through setLottieFromUrl or
 * LottieAnimationView.setAnimationFromUrl, and image loads through loadImageSized, which loadImage
 * and loadLottieOrImage reach with zero sizes. loadWithCallbacks prefers the Lottie URL, uses the
 * cover URL only when the Lottie one is empty, and reports the outcome to a ResultCallback. The
 * preload methods only warm the Lottie and Glide caches without touching a view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

public class CoverLoader {
    /**
     * Each suffix is decoded once at class load and matched with endsWith against the lowercased
     * URL, so the match ignores the URL's case.
     */
    private static final String CACHED_IMAGE_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LOTTIE_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String OTHER_LOTTIE_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Fetches the URL on a background thread and, by the response content type, either parses the
     * body as a zipped Lottie file or lets the view download the animation itself; either way the
     * animation loops forever.
     */
    private static void downloadAnimation(final LottieAnimationView finalAnimationView, final String url) {
        MainThreadRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                //请求和获取响应
                try {
                    //创建一个URL对象
                    URL urlObj = new URL(url);
                    //获取URL的连接
                    HttpURLConnection urlConnection = (HttpURLConnection) urlObj.openConnection();
                    //设置请求方式
                    urlConnection.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    //连接网络
                    urlConnection.connect();
                    //判断请求是否成功
                    if (urlConnection.getErrorStream() == null) {
                        // Only status 200 goes on; any other code returns with nothing shown.
                        if (urlConnection.getResponseCode() != 200) return;
                        String contentType = urlConnection.getContentType();
                        if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            InputStream inputStream = urlConnection.getInputStream();
                            ZipInputStream zipStream = new ZipInputStream(inputStream);
                            // The streams and the connection stay open until onResult, which
                            // closes them after the composition is set and started.
                            LottieCompositionFactory.fromZipStream(zipStream, null).addListener(new LottieListener<LottieComposition>() {
                                @Override
                                public void onResult(LottieComposition result) {
                                    finalAnimationView.setComposition(result);
                                    finalAnimationView.setRepeatCount(ValueAnimator.INFINITE);
                                    finalAnimationView.playAnimation();
                                    try {
                                        zipStream.close();
                                        inputStream.close();
                                        urlConnection.disconnect();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // This branch reads no body: the view fetches the URL itself on the
                            // main thread, so the connection is closed right away.
                            MainThreadRunner.postOnMain(() -> {
                                finalAnimationView.setAnimationFromUrl(url);
                                finalAnimationView.setRepeatCount(ValueAnimator.INFINITE);
                                finalAnimationView.playAnimation();
                            });
                            urlConnection.disconnect();
                        }

                    }
                } catch (IOException e) {
                    // Only IOException is caught and printed; the view is left as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Both Lottie suffixes go to setAnimationFromUrl without setting a repeat count, so the view's
     * current count applies; any other URL is loaded as an image at its own size. An empty URL or
     * null target does nothing.
     */
    public static void loadLottieOrImage(Context context, LottieAnimationView target,
                                         String url) {
        if (!TextUtils.isEmpty(url) && target != null) {
            if (url.toLowerCase().endsWith(LOTTIE_SUFFIX)) {
                target.setAnimationFromUrl(url);
                target.playAnimation();
            } else if (url.toLowerCase().endsWith(OTHER_LOTTIE_SUFFIX)) {
                target.setAnimationFromUrl(url);
                target.playAnimation();
            } else {
                loadImage(context, target, url);
            }
        }
    }

    /**
     * A URL with the cached suffix is stored on disk as its source data and gets no placeholder;
     * any other URL keeps Glide's default caching and shows the placeholder on error or for a null
     * model.
     */
    public static void loadImageWithPlaceholder(Context context, ImageView target, String url, int placeholder) {
        if (!TextUtils.isEmpty(url) && target != null) {
            if (url.toLowerCase().endsWith(CACHED_IMAGE_SUFFIX)) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA);
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(target);
            } else {
                RequestOptions options = new RequestOptions()
                        .error(placeholder)
                        .fallback(placeholder);
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(target);
            }
        }
    }

    /**
     * Blocks the calling thread while the composition is fetched and parsed; any exception thrown
     * is caught and printed.
     */
    public static void parseLottieSync(LottieAnimationView lottieAnimationView, String url) {
        try {
            lottieAnimationView.setComposition(LottieCompositionFactory.fromUrlSync(AppHelper.getApplication(), url).getValue());
            lottieAnimationView.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadWithCallbacks(final LottieAnimationView target, String lottieUrl,
                                         String coverUrl, final ResultCallback callback) {
        // A non-empty Lottie URL wins, and the cover URL is then ignored even if the animation
        // fails.
        if (!TextUtils.isEmpty(lottieUrl)) {
            setLottieFromUrl(target, lottieUrl, lottieComposition -> {
                // The callback may be null, so each lambda checks it before reporting.
                if (callback != null) {
                    callback.success();
                }
            }, throwable -> {
                if (callback != null) {
                    callback.error();
                }
            });
        } else {
            // With no Lottie URL the cover image is loaded at IMMEDIATE priority and each outcome
            // is reported once.
            Glide.with(target.getContext())
                    .load(coverUrl)
                    .priority(Priority.IMMEDIATE)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target, DataSource dataSource,
                                                       boolean isFirstResource) {
                            if (callback != null) {
                                callback.success();
                            }
                            // Returning false lets Glide go on and set the drawable on the view
                            // after the callback.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Drawable> target, boolean isFirstResource) {
                            if (callback != null) {
                                callback.error();
                            }
                            // Returning false lets Glide still apply its own failure handling to
                            // the view.
                            return false;
                        }
                    })
                    .into(target);
        }
    }

    public static void loadLottie(LottieAnimationView target, String lottie) {
        // No listeners are attached; the animation loops forever.
        setLottieFromUrl(target, lottie, null, null);
    }

    public static void preloadLottie(String lottieUrl) {
        // Starts an asynchronous fetch whose composition Lottie caches by URL, so a later load of
        // the same URL can reuse it; the result is not used here.
        LottieCompositionFactory.fromUrl(AppHelper.getApplication(), lottieUrl);
    }

    public static void preloadLottieOrImage(Context context, LottieAnimationView target,
                                            String url) {
        if (!TextUtils.isEmpty(url) && target != null) {
            // Only LOTTIE_SUFFIX is checked here, so a URL with the other Lottie suffix is
            // preloaded through Glide.
            if (url.toLowerCase().endsWith(LOTTIE_SUFFIX)) {
                LottieCompositionFactory.fromUrl(AppHelper.getApplication(), url);
            } else {
                Glide.with(context).load(url).preload();
            }
        }
    }

    public static void loadImageSized(Context context, ImageView target, String image,
                                      int width, int height) {
        if (!TextUtils.isEmpty(image) && target != null) {
            // Cached-suffix images are kept on disk as source data; the others use Glide's default
            // disk cache.
            if (image.toLowerCase().endsWith(CACHED_IMAGE_SUFFIX)) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA);
                // The override applies only when both sizes are positive, so loadImage's 0 and 0,
                // or a 300 by 0 pair, keep the image's own size.
                if (width > 0 && height > 0) {
                    options = options.override(width, height);
                }
                Glide.with(context)
                        .load(image)
                        .apply(options)
                        .into(target);
            } else {
                RequestOptions options = new RequestOptions();
                if (width > 0 && height > 0) {
                    options = options.override(width, height);
                }
                Glide.with(context)
                        .load(image)
                        .apply(options)
                        .into(target);
            }
        }
    }

    public static void loadImage(Context context, ImageView target, String image) {
        // Zero sizes skip the override in loadImageSized.
        loadImageSized(context, target, image, 0, 0);
    }

    public static void loadLottieWithFallback(LottieAnimationView target, String lottieUrl,
                                              String fallbackUrl) {
        // With a null callback, failures pass silently and the fallback URL is used only when the
        // Lottie URL is empty.
        loadWithCallbacks(target, lottieUrl, fallbackUrl, null);
    }

    /**
     * 为 LottieAnimationView 设置动画
     *
     * @param target         LottieAnimationView
     * @param lottieUrl      lottie 动画链接
     * @param loadedListener 解析完成回调
     */
    public static void setLottieFromUrl(LottieAnimationView target, String lottieUrl,
                                        LottieOnCompositionLoadedListener loadedListener,
                                        LottieListener<Throwable> failureListener) {
        // An empty URL or null target does nothing. The failure listener replaces any earlier one,
        // while the loaded listener is added to those already on the view, so repeated calls stack
        // loaded listeners.
        if (!TextUtils.isEmpty(lottieUrl) && target != null) {
            target.setAnimationFromUrl(lottieUrl);
            if (failureListener != null) {
                target.setFailureListener(failureListener);
            }
            if (loadedListener != null) {
                target.addLottieOnCompositionLoadedListener(loadedListener);
            }
            target.setRepeatCount(ValueAnimator.INFINITE);
            target.playAnimation();
        }
    }
}
