/*
 * Activity base that injects ARouter's @Autowired fields right after the framework's onCreate. A
 * subclass therefore finds them filled as soon as its own super.onCreate call returns.
 */
package com.syvetor.basis.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Base of the app's full-screen pages: fills the fields that the route's extras carry (@Autowired).
 */
open class BaseLoadingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
    }
}
