/*
 * Hosts a child page resolved through ARouter, and keeps a process-wide "page loaded" signal in
 * the companion. onViewCreated clears the signal and builds the child from the page string given
 * by DramaRouterPath.fuLiPage. addFragment watches for that child to start as a
 * CommonWebViewFragment, then hooks its web view's load result. That hook posts a LoginEvent on
 * failure and marks loading finished. whenFragmentLoaded runs a callback at once if loading has
 * finished, and otherwise queues it for notifyFragmentLoadFinish.
 */
package com.syvetor.drama.fuli

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.web.CommonWebViewFragment
import org.greenrobot.eventbus.EventBus
import unnamed.BooleanCallback
import unnamed.FragmentUtil
import unnamed.LoginEvent
import unnamed.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class DramaFuliFragment : LayoutBaseFragment() {
    private var fuliFragment: LayoutBaseFragment? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_fuli_fragment
    }

    override fun onBackPressed(): Boolean {
        // With no child the fragment returns false, leaving the back press to the host.
        return fuliFragment?.onBackPressed() ?: false
    }

    private fun addFragment(fragment: LayoutBaseFragment) {
        if (!FragmentUtil.isFragmentUnavailable(this, parentFragment)) {
            childFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                        super.onFragmentStarted(fm, f)
                        // The lifecycle callback sees every child fragment, so it matches the one
                        // just added; only a CommonWebViewFragment exposes mQuanWebView.
                        if (fragment == f && f is CommonWebViewFragment) {
                            f.mQuanWebView.setLoadResultCallback(object : BooleanCallback<Boolean> {
                                override fun onResult(result: Boolean?) {
                                    // Only an explicit false posts the event; true or null skip
                                    // it.
                                    if (result == false) {
                                        EventBus.getDefault()
                                            .post(LoginEvent(false, "", 0L, ""))
                                    }
                                    // Finish is signaled on failure too, so queued callbacks run
                                    // whether or not the page loaded.
                                    notifyFragmentLoadFinish()
                                }
                            })
                        }
                    }
                }, false
            )
            // commitAllowingStateLoss lets the replace happen after state is saved, at the cost of
            // the transaction not surviving a state restore.
            childFragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resetting here makes whenFragmentLoaded queue callbacks until this view's child reports
        // a load result.
        isFragmentLoadFinish.set(false)
        DramaRouterPath.fuLiPage {
            fuliFragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it)
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .navigation() as LayoutBaseFragment?
            fuliFragment?.let { addFragment(it) }
        }
    }

    companion object {
        fun whenFragmentLoaded(callback: () -> Unit) {
            // Locking the companion makes the check-then-add atomic with
            // notifyFragmentLoadFinish's drain-and-set. A callback therefore can't be queued just
            // after the drain and then never run.
            synchronized(this) {
                if (isFragmentLoadFinish.get()) {
                    callback()
                } else {
                    fragmentLoadFinishCallbacks.add(callback)
                }
            }
        }

        fun notifyFragmentLoadFinish() {
            synchronized(this) {
                if (fragmentLoadFinishCallbacks.isNotEmpty()) {
                    fragmentLoadFinishCallbacks.forEach {
                        it.invoke()
                    }
                }
                // Clearing after the loop means each queued callback runs once; the flag is set
                // afterwards, still under the lock.
                fragmentLoadFinishCallbacks.clear()
                isFragmentLoadFinish.set(true)
            }
        }

        private val fragmentLoadFinishCallbacks = CopyOnWriteArrayList<() -> Unit>()

        /**
         * Lives in the companion, so every DramaFuliFragment instance shares and resets the same
         * flag.
         */
        val isFragmentLoadFinish = AtomicBoolean(false)
    }
}
