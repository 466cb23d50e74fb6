/*
 * Inflates layoutResID using the container for its layout parameters but does not attach it, since
 * the fragment manager adds the view itself. onBackPressed returns false by default, which leaves
 * the back key to the host.
 */
package com.syvetor.basis.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * A fragment whose view is the layout that [layoutResID] names.
 */
abstract class LayoutBaseFragment : BaseFragment() {

    @LayoutRes
    abstract fun layoutResID(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutResID(), container, false)

    /** Gives the fragment the back key first; true when it used it. */
    open fun onBackPressed(): Boolean = false
}
