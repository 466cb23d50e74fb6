/*
 * Reloads the web view of one chosen child fragment, through a WebLoadCallback, each time that
 * fragment reaches the started state.
 */
package com.syvetor.drama.mine

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.syvetor.web.CommonWebViewFragment

class AddFragmentCallbacks(private val fragment: Fragment) : FragmentManager.FragmentLifecycleCallbacks() {


    /**
     * Fires for every fragment the manager reports, so the identity check limits the reload to the
     * fragment given to the constructor, on each of its starts.
     */
    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        super.onFragmentStarted(fm, f)
        if (fragment == f) {
            if (f is CommonWebViewFragment) {
                f.mQuanWebView.reLoad(WebLoadCallback())
            }
        }
    }
}
