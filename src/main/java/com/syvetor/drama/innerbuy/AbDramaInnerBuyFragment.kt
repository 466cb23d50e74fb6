/*
 * Base for presenter fragments that report an in-app purchase result, as a Boolean, to a host
 * through an optional callback.
 */
package com.syvetor.drama.innerbuy

import androidx.fragment.app.Fragment

import com.syvetor.drama.base.BasePresenterFragment

import unnamed.ComponentLifecycle

abstract class AbDramaInnerBuyFragment<T : ComponentLifecycle> : BasePresenterFragment<T>() {

    var mInnerBuyCallback: InnerBuyCallback? = null

    interface InnerBuyCallback {
        fun onInnerBuyResult(fragment: Fragment, result: Boolean)
    }
}
