/*
 * Picks a Glide RequestManager, using the application context for activities so loads are not tied
 * to that activity's lifecycle.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

object GlideHelper {
    fun getRequestManager(context: Context): RequestManager {
        return if (context is Activity) {
            Glide.with(context.application)
        } else {
            Glide.with(context)
        }
    }
}
