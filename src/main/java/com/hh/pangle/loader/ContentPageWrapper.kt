/*
 * Wraps a nullable SDK page. If the page or its fragment is null, each read of fragment builds a
 * new empty Fragment.
 */
package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.kwad.sdk.api.KsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/**
 * 快手短剧详情页交给上层时的包装：上层只取它的页面 Fragment。
 */
class ContentPageWrapper(private val page: KsContentPage?) : GZKsContentPage.ContentPage {
    override val fragment: Fragment
        get() = page?.fragment ?: Fragment()
}
