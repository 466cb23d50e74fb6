/*
 * Fragment base that creates its presenter in onCreate and forwards resume, pause and destroy to
 * it. It also offers empty loading hooks for subclasses.
 */
package com.syvetor.drama.base

import android.os.Bundle
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import unnamed.ComponentLifecycle

/**
 * 带 Presenter 的页面：创建时由 [newBasePresenter] 生成 Presenter，并让它随页面恢复、暂停、销毁。
 */
abstract class BasePresenterFragment<P : ComponentLifecycle> : LayoutBaseFragment() {

    /**
     * Declared lateinit, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: P

    abstract fun newBasePresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = newBasePresenter()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onPause() {
        // The presenter stops before the fragment's own pause and destroy work.
        presenter.pause()
        super.onPause()
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    open fun showLoading() {
    }

    open fun hideLoading() {
    }
}
