/*
 * Bundles mutable view settings, callbacks, a container and a context. Fields start as null, false
 * or empty and are filled in by callers.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup

class DramaViewState {
    var visible: Boolean = false
    var title: String? = null
    var subtitleText: String? = ""
    var buttonText: String? = ""
    var callback: AdViewFactory? = null
    var dataSource: AdCallbackAdapter? = null
    var autoPlay: Boolean = false
    var container: ViewGroup? = null
    var context: Context? = null
}
