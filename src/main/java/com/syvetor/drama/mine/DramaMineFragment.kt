/*
 * Hosts a routed child fragment in R.id.container and keeps a process-wide "load finished" flag
 * with a queue of waiting callbacks. onViewCreated clears the flag and adds the child.
 * AddFragmentCallbacks reloads the child's web view when it starts, and WebLoadCallback then calls
 * notifyFragmentLoadFinish, which drains the queue and sets the flag. Callers use
 * whenFragmentLoaded to defer work until that point.
 */
package com.syvetor.drama.mine

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import unnamed.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class DramaMineFragment : LayoutBaseFragment() {

    companion object {

        private val fragmentLoadFinishCallbacks = CopyOnWriteArrayList<() -> Unit>()
        private val isFragmentLoadFinish = AtomicBoolean(false)

        /**
         * Draining and setting the flag under the companion's lock keeps whenFragmentLoaded from
         * queuing a callback between the two steps, so none is lost. Queued callbacks run on the
         * notifying thread with the lock held.
         */
        fun notifyFragmentLoadFinish() {
            synchronized(this) {
                if (fragmentLoadFinishCallbacks.isNotEmpty()) {
                    fragmentLoadFinishCallbacks.forEach {
                        it.invoke()
                    }
                }
                fragmentLoadFinishCallbacks.clear()
                isFragmentLoadFinish.set(true)
            }
        }

        fun getIsFragmentLoadFinish(): AtomicBoolean {
            return isFragmentLoadFinish
        }

        /**
         * Runs the callback at once if loading has finished, otherwise queues it for the next
         * notify.
         */
        fun whenFragmentLoaded(callback: () -> Unit) {
            synchronized(this) {
                if (isFragmentLoadFinish.get()) {
                    callback.invoke()
                } else {
                    fragmentLoadFinishCallbacks.add(callback)
                }
            }
        }
    }

    private var mineFragment: LayoutBaseFragment? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_mine_fragment
    }

    override fun onBackPressed(): Boolean {
        // Delegates to the child and reports unhandled when there is none.
        return mineFragment?.onBackPressed() ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset so that callbacks registered while this view is being recreated wait for the new
        // load.
        isFragmentLoadFinish.set(false)

        mineFragment = ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.adPath)
            .withBoolean(
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ), true
            ).navigation() as LayoutBaseFragment

        mineFragment?.apply {
            addFragment(this)
        }


    }

    private fun addFragment(fragment: Fragment) {
        // Registered before the transaction so the child's first start is seen; false limits it to
        // direct children.
        childFragmentManager.registerFragmentLifecycleCallbacks(AddFragmentCallbacks(fragment), false)
        // commitAllowingStateLoss avoids an exception if state was already saved, at the cost that
        // the change may be lost.
        childFragmentManager.beginTransaction().replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }
}
