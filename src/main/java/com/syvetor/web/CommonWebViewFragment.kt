/*
 * Shows one web page full screen: the view is built in code, wired with the default page client
 * and the web plugin, loaded from a URL in the arguments, and it takes back presses while the page
 * has history.
 */
package com.syvetor.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.web.view.QuanWebView
import unnamed.StringDecoder

/**
 * 通用网页页面：整页一个 [QuanWebView]，打开参数里带的网址；网页能后退时返回键先后退。
 */
class CommonWebViewFragment : LayoutBaseFragment() {

    lateinit var mQuanWebView: QuanWebView

    override fun layoutResID(): Int = View.NO_ID

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mQuanWebView = QuanWebView(inflater.context)
        // No outer client or JS container; this still adds the spinner handling and the service's
        // plugin.
        mQuanWebView.setWebCallbacks(null, null)
        return mQuanWebView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = arguments?.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Without a URL nothing is loaded; a loaded page drops earlier history.
        if (!url.isNullOrEmpty()) {
            mQuanWebView.loadWebUrl(url, true)
        }
    }

    override fun onBackPressed(): Boolean {
        if (mQuanWebView.canGoBack()) {
            mQuanWebView.webView.goBack()
            // True tells the host the press was used; false lets the host go on to its default.
            return true
        }
        return false
    }
}
