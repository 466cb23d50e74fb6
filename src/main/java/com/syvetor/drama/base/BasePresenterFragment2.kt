/*
 * Adds a one-time data load on the first resume after each view is created.
 */
package com.syvetor.drama.base

import unnamed.ComponentLifecycle

/**
 * 懒加载的 Presenter 页面：页面第一次可见（视图建好后第一次 onResume）时调用 [lazyFetchData]。
 */
abstract class BasePresenterFragment2<P : ComponentLifecycle> : BasePresenterFragment<P>() {

    private var fetched = false

    abstract fun lazyFetchData()

    override fun onResume() {
        // Runs after the base class has resumed the presenter, so lazyFetchData sees a resumed
        // presenter.
        super.onResume()
        if (!fetched) {
            fetched = true
            lazyFetchData()
        }
    }

    override fun onDestroyView() {
        // Reset here so that a fragment whose view is rebuilt loads its data again.
        fetched = false
        super.onDestroyView()
    }
}
