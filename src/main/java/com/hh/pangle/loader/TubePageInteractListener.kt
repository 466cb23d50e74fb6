package com.hh.pangle.loader

import com.kwad.sdk.api.KsTubePage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/**
 * 把快手播单页的交互交给上层的监听；两边都未声明任何交互，它只把两者连起来。
 */
class TubePageInteractListener(
    private val listener: GZKsContentPage.PageListener,
    private val loader: DramaKSLoader
) : KsTubePage.PageInteractListener
