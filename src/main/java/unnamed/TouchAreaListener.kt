/*
 * Extends JsInjectContainer with one abstract method that receives a list of DisableTouchAreaBean.
 */
package unnamed

import com.syvetor.drama.web.DisableTouchAreaBean

abstract class TouchAreaListener : JsInjectContainer {
    abstract fun updateTouchAreas(touchAreas: List<DisableTouchAreaBean>)
}
