/*
 * Fragment base that runs ARouter's inject after super.onCreate, so @Autowired fields are set
 * before onCreateView and the later callbacks run.
 */
package com.syvetor.basis.base.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Base of the app's fragments: fills the fields that the route's extras carry (@Autowired).
 */
abstract class BaseFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
    }
}
