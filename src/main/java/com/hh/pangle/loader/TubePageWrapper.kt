/*
 * Wraps a nullable tube page. A null page or fragment makes every read of fragment return a new
 * empty Fragment, never a shared one.
 */
package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.kwad.sdk.api.KsTubePage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/**
 * 快手短剧播单页交给上层时的包装：上层只取它的页面 Fragment。
 */
class TubePageWrapper(private val page: KsTubePage?) : GZKsContentPage.ContentPage {
    override val fragment: Fragment
        get() = page?.fragment ?: Fragment()
}
