/*
 * Loads an image URL into an ImageView with Glide and, once the bitmap arrives, blurs a downscaled
 * copy on a background thread and caches it. The cache and the in-progress set are keyed by the
 * URL's hash and are synchronized, because the background task writes them while callers read
 * them. showCachedBlur shows something only after blurAndStore has stored a result.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import androidx.annotation.FloatRange

import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.util.Collections

/**
 * 加载并加速高斯模糊图片
 */
class BlurBitmapLoader(
    /**
     * 模糊半径，越大越糊
     */
    @param:FloatRange(from = 0.0, fromInclusive = false, to = 25.0) val radius: Float,

    /**
     * 缩放比例
     */
    @param:FloatRange(from = 0.0, fromInclusive = false, to = 1.0) val scale: Float
) {

    val logPrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Keys are String.hashCode values, so two different strings with equal hashes share one entry.
     */
    private val bitmapCache: MutableMap<Int, Bitmap> = Collections.synchronizedMap(LinkedHashMap())

    /**
     * Holds hashes of keys being blurred right now, so a second request for the same key while one
     * runs is dropped.
     */
    private val pendingKeys: MutableSet<Int> = Collections.synchronizedSet(LinkedHashSet())

    /**
     * 加载图片并高斯模糊
     */
    fun loadBlurred(context: Context, view: ImageView, url: String) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .addListener(object : RequestListener<Bitmap?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide, and no blur is scheduled.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?, model: Any?, target: Target<Bitmap?>?,
                    dataSource: DataSource?, isFirstResource: Boolean
                ): Boolean {
                    if (resource != null) {
                        scheduleBlur(resource, url)
                    }
                    // Returning false lets Glide still set the original bitmap on the view, while
                    // the blur runs separately.
                    return false
                }
            })
            .into(view)
    }

    /**
     * 未在处理且未缓存时，异步进行高斯模糊
     */
    fun scheduleBlur(original: Bitmap, cacheKey: String) {
        if (pendingKeys.contains(cacheKey.hashCode())) {
            val logPrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cacheKey
            return
        }
        if (bitmapCache.containsKey(cacheKey.hashCode())) {
            return
        }

        val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cacheKey
        // The key is marked pending before the task is posted, so a repeat call arriving before
        // the background work starts is already refused.
        pendingKeys.add(cacheKey.hashCode())
        MainThreadRunner.runInBackground(Runnable {
                blurAndStore(original, this@BlurBitmapLoader, cacheKey)
            })
    }

    /**
     * 使用缓存结果
     */
    fun showCachedBlur(target: ImageView, cacheKey: String) {
        bitmapCache[cacheKey.hashCode()]?.let { blurredBitmap ->
            target.setImageBitmap(blurredBitmap)
        }
    }

    fun clearCache() {
        bitmapCache.clear()
    }

    companion object {
        /**
         * 高斯模糊处理并缓存
         */
        private fun blurAndStore(original: Bitmap, loader: BlurBitmapLoader, cacheKey: String) {
            // 先缩小到1/8再模糊
            var tmp: Bitmap = original
            try {
                // Width and height are multiplied by 0.125 and rounded, so 800x600 becomes 100x75
                // and the blur works on far fewer pixels. If scaling throws, the full-size bitmap
                // is blurred.
                val scaled: Bitmap? = Bitmap.createScaledBitmap(
                    tmp,
                    Math.round(tmp.width * 0.125f),
                    Math.round(tmp.height * 0.125f),
                    false
                )
                if (scaled != null) {
                    tmp = scaled
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            val blurred = ImageUtils.renderScriptBlur(tmp, loader.radius)
            // With a null blur result nothing is cached, but the key is still removed from pending
            // below, so a later call can try again.
            if (blurred != null) {
                loader.bitmapCache[cacheKey.hashCode()] = blurred
            }

            val logPrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cacheKey
            loader.pendingKeys.remove(cacheKey.hashCode())
        }
    }
}
