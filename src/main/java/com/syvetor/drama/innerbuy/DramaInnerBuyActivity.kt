/*
 * Hosts one purchase fragment, chosen by a user-group test, and sends back presses to it until it
 * reports a result. onCreate builds the fragment through ARouter with activityPageEntry as a
 * string argument, installs a result callback, then puts it in the container. When the callback
 * fires, the fragment is removed and isRemovedFragment is set, so back presses fall through to the
 * default handling. onDestroy posts InnerBuyPageDestroyEvent on the default EventBus.
 */
package com.syvetor.drama.innerbuy

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.activity.BaseLoadingActivity
import com.syvetor.drama.R
import com.syvetor.drama.util.UserGroupTestManager
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import unnamed.InnerBuyPageDestroyEvent
import unnamed.StringDecoder

@Route(path = "/Drama/DramaInnerBuyActivity")
class DramaInnerBuyActivity : BaseLoadingActivity() {

    /**
     * Assigned in onCreate; reading it before then throws, because it is lateinit.
     */
    lateinit var innerBuyFragment: AbDramaInnerBuyFragment<*>
    /**
     * Set to true only by the result callback, after the fragment's removal has been requested.
     */
    var isRemovedFragment = false

    /**
     * Filled from the launch intent by the generated injector, and left unchanged when the extra
     * is absent.
     */
    @Autowired(name = "activity_page_entry")
    @JvmField
    var activityPageEntry: String = ""

    override fun onBackPressed() {
        if (innerBuyFragment.isAdded && !isRemovedFragment) {
            innerBuyFragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_include_fragment_activity)
        // The two branches differ only in the fragment class; the cast throws if the route returns
        // another type.
        if (UserGroupTestManager.instance.matchesAny()) {
            innerBuyFragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activityPageEntry)
                .navigation() as DramaInnerBuyFragmentB
        } else {
            innerBuyFragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activityPageEntry)
                .navigation() as DramaInnerBuyFragment
        }
        innerBuyFragment.mInnerBuyCallback = (object : AbDramaInnerBuyFragment.InnerBuyCallback {
            override fun onInnerBuyResult(fragment: Fragment, isSuccess: Boolean) {
                supportFragmentManager.beginTransaction().remove(innerBuyFragment)
                    .commitAllowingStateLoss()
                // The flag must be set before onBackPressed, because commitAllowingStateLoss is
                // asynchronous and isAdded can still be true, which would send the press back into
                // the fragment.
                isRemovedFragment = true
                onBackPressed()
            }
        })
        // replace clears whatever the container holds, and RESUMED caps the fragment's lifecycle;
        // commitAllowingStateLoss lets this run even after state was saved.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container_fl, innerBuyFragment).setMaxLifecycle(innerBuyFragment, Lifecycle.State.RESUMED).commitAllowingStateLoss()
    }

    override fun onDestroy() {
        // Posted before super.onDestroy, so listeners hear it while the activity is still being
        // torn down.
        EventBus.getDefault().post(InnerBuyPageDestroyEvent())
        super.onDestroy()
    }
}
