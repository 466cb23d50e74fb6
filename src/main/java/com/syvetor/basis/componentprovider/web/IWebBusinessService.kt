/*
 * Has a single method, and its non-null return means an implementation must always produce a
 * plugin.
 */
package com.syvetor.basis.componentprovider.web

import com.alibaba.android.arouter.facade.template.IProvider
import unnamed.DWebPlugin

/**
 * The business's part of the web container: the JS plugin that its pages call. Found through ARouter by this type.
 */
interface IWebBusinessService : IProvider {
    fun getWebInterface(): DWebPlugin
}
