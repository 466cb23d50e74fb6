/*
 * Builds news feed fragments from the DPSdk widget factory, either a multi-tab feed or a single
 * channel feed, and submits one stats event with the page's ContentConfig before returning each
 * fragment. The news and ad callbacks that the widget raises pass through wrapper listeners that
 * add their own reporting and then forward to a delegate. ConfiguredNewsListener reports item
 * clicks and the first finished refresh. ConfiguredAdListener reports ad shows and copies a source
 * id from the ad data into the shared config. The empty nested listener classes serve as delegates
 * and keep the SDK base-class behavior.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener
import com.talratra.guang.content.base.model.ContentConfig

class NewsFragmentFactory {
    /**
     * News callbacks pass through ConfiguredNewsListener, which wraps TabNewsListener. Ads go to
     * DefaultAdListener, which holds no config, so ad shows on this widget submit no stats here.
     */
    fun createNewsTabs2(pageConfig: ContentConfig): Fragment {
        val sdkCreate = DPSdk.factory()

        val newsTabs = sdkCreate.createNewsTabs(
            DPWidgetNewsParams.obtain().listener(ConfiguredNewsListener(pageConfig, TabNewsListener()))
                .adListener(DefaultAdListener())
        )

        val fragment: Fragment = newsTabs.getFragment()

        // Submitted after the fragment is obtained, once for each call, so creating two feeds for
        // the same page reports twice.
        StatsReporter2.create(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContent(pageConfig).submit()

        return fragment
    }

    /**
     * tabId is passed as the channel category, and the refresh animation is turned on. Unlike
     * createNewsTabs2, ads pass through ConfiguredAdListener, so ad shows are reported and can set
     * sourceId on pageConfig.
     */
    fun createNewsOneTab2(tabId: String, pageConfig: ContentConfig): Fragment {
        val factory = DPSdk.factory()

        val newsOneTab = factory.createNewsOneTab(
            DPWidgetNewsParams.obtain()
                .channelCategory(tabId).showRefreshAnim(true)
                .listener(ConfiguredNewsListener(pageConfig, SingleTabNewsListener()))
                .adListener(ConfiguredAdListener(pageConfig, SingleTabAdListener()))
        )
        val frg: Fragment = newsOneTab.getFragment()

        StatsReporter2.create(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContent(pageConfig).submit()

        return frg
    }

    // Forwards to the delegate, reporting stats on item clicks and on the first finished refresh.
    class ConfiguredNewsListener(var config: ContentConfig, var delegate: IDPNewsListener) :
        IDPNewsListener() {
        /**
         * Set to false by the first onDPRefreshFinish. It belongs to one listener instance, and
         * each factory call builds a new one, so each fragment reports its first refresh once.
         */
        private var first: Boolean = true

        /**
         * Reads two map entries and casts them to String?, so a missing key passes null to
         * shareText. A non-String value throws ClassCastException, which is swallowed together
         * with any failure inside sharing. The method returns true in every case, a null map
         * included, and the delegate's share handler is never called.
         */
        override fun onDPNewsClickShare(map: MutableMap<String, Any>?): Boolean {
            if (map != null) {
                try {
                    AppHelper.shareText(
                        map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as String?,
                        map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as String?
                    )
                } catch (ignored: Exception) {
                }
            }

            return true
        }

        override fun onDPNewsDetailEnter(map: MutableMap<String, Any>?) {
            delegate.onDPNewsDetailEnter(map)
        }

        override fun onDPNewsDetailExit(map: MutableMap<String, Any>?) {
            delegate.onDPNewsDetailExit(map)
        }

        override fun onDPNewsDetailExitOnce(map: MutableMap<String, Any>?) {
            delegate.onDPNewsDetailExitOnce(map)
        }

        override fun onDPNewsDetailLoad() {
            delegate.onDPNewsDetailLoad()
        }

        override fun onDPNewsFavor(map: MutableMap<String, Any>?, iDPNativeData: IDPNativeData?) {
            delegate.onDPNewsFavor(map, iDPNativeData)
        }

        /**
         * The delegate alone decides what is filtered. With the empty delegates used here, the
         * result comes from the SDK base class.
         */
        override fun onDPNewsFilter(list: MutableList<MutableMap<String, Any>>?): MutableList<Long>? {
            return delegate.onDPNewsFilter(list)
        }

        /**
         * The stats event and the tracker's config are set before the delegate sees the click, so
         * they are in place even if the delegate fails.
         */
        override fun onDPNewsItemClick(map: MutableMap<String, Any>?) {
            StatsReporter2.create(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContent(config).submit()
            ActivityDurationTracker.setContentConfig(config)
            delegate.onDPNewsItemClick(map)
        }

        override fun onDPNewsLike(map: MutableMap<String, Any>?, iDPNativeData: IDPNativeData?) {
            delegate.onDPNewsLike(map, iDPNativeData)
        }

        override fun onDPNewsOtherA(map: MutableMap<String, Any>?) {
            delegate.onDPNewsOtherA(map)
        }

        override fun onDPNewsOtherB(map: MutableMap<String, Any>?) {
            delegate.onDPNewsOtherB(map)
        }

        override fun onDPNewsOtherC(map: MutableMap<String, Any>?) {
            delegate.onDPNewsOtherC(map)
        }

        override fun onDPNewsOtherD(map: MutableMap<String, Any>?) {
            delegate.onDPNewsOtherD(map)
        }

        override fun onDPNewsOtherE(map: MutableMap<String, Any>?) {
            delegate.onDPNewsOtherE(map)
        }

        override fun onDPNewsScrollTop(map: MutableMap<String, Any>?) {
            delegate.onDPNewsScrollTop(map)
        }

        override fun onDPNewsVideoDetailOrientation(map: MutableMap<String, Any>?) {
            delegate.onDPNewsVideoDetailOrientation(map)
        }

        /**
         * Only the first completed refresh on this listener is reported. For example, the initial
         * load submits an event, and a later pull-to-refresh on the same feed does not. The
         * delegate is notified every time.
         */
        override fun onDPRefreshFinish() {
            if (first) {
                first = false
                StatsReporter2.create(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContent(config).submit()
            }
            delegate.onDPRefreshFinish()
        }

        override fun onDPRefreshStart() {
            delegate.onDPRefreshStart()
        }

        override fun onDPRelatedNewsClick(map: MutableMap<String, Any>?) {
            delegate.onDPRelatedNewsClick(map)
        }

        /**
         * Neither delegate class overrides this callback, so the view comes from the
         * IDPNewsListener base implementation.
         */
        override fun onDPStickView(context: Context, viewGroup: ViewGroup?): View? {
            return delegate.onDPStickView(context, viewGroup)
        }

        override fun onDPVideoContinue(map: MutableMap<String, Any>?) {
            delegate.onDPVideoContinue(map)
        }

        override fun onDPVideoOver(map: MutableMap<String, Any>?) {
            delegate.onDPVideoOver(map)
        }

        override fun onDPVideoPause(map: MutableMap<String, Any>?) {
            delegate.onDPVideoPause(map)
        }

        override fun onDPVideoPlay(map: MutableMap<String, Any>?) {
            delegate.onDPVideoPlay(map)
        }
    }


    /**
     * Each override calls the base implementation and then the delegate, in that order, so the
     * base class always acts first.
     */
    class ConfiguredAdListener(var config: ContentConfig, var delegate: IDPAdListener) :
        IDPAdListener() {
        override fun onDPAdClicked(map: MutableMap<String, Any>?) {
            super.onDPAdClicked(map)
            delegate.onDPAdClicked(map)
        }

        override fun onDPAdFillFail(map: MutableMap<String, Any>?) {
            super.onDPAdFillFail(map)
            delegate.onDPAdFillFail(map)
            if (map != null) {
                // The message is built but not logged.
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + map
            }
        }

        override fun onDPAdPlayComplete(map: MutableMap<String, Any>?) {
            super.onDPAdPlayComplete(map)
            delegate.onDPAdPlayComplete(map)
        }

        override fun onDPAdPlayContinue(map: MutableMap<String, Any>?) {
            super.onDPAdPlayContinue(map)
            delegate.onDPAdPlayContinue(map)
        }

        override fun onDPAdPlayPause(map: MutableMap<String, Any>?) {
            super.onDPAdPlayPause(map)
            delegate.onDPAdPlayPause(map)
        }

        override fun onDPAdPlayStart(map: MutableMap<String, Any>?) {
            super.onDPAdPlayStart(map)
            delegate.onDPAdPlayStart(map)
        }

        /**
         * This is the only callback here that is not forwarded to the delegate. The delegate never
         * sees ad request events.
         */
        override fun onDPAdRequest(map: MutableMap<String, Any>?) {
            super.onDPAdRequest(map)
            if (map != null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + map
            }
        }

        /**
         * The base class and the delegate both receive the code and msg unchanged, whether or not
         * the map is null.
         */
        override fun onDPAdRequestFail(code: Int, msg: String?, map: MutableMap<String, Any>?) {
            super.onDPAdRequestFail(code, msg, map)
            delegate.onDPAdRequestFail(code, msg, map)
            if (map != null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + map +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
            }
        }

        override fun onDPAdRequestSuccess(map: MutableMap<String, Any>?) {
            super.onDPAdRequestSuccess(map)
            delegate.onDPAdRequestSuccess(map)
            if (map != null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + map
            }
        }

        /**
         * apply changes the config object in place and then passes it to the report. Because
         * createNewsOneTab2 hands the same pageConfig to both wrappers, a new sourceId also shows
         * up in later news-listener reports. A null map, a missing key or a non-String value
         * leaves the previous sourceId unchanged.
         */
        override fun onDPAdShow(map: MutableMap<String, Any>?) {
            super.onDPAdShow(map)
            delegate.onDPAdShow(map)
            StatsReporter2.create(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContent(config.apply {
                map?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())).let {if (it is String) {sourceId = it}}
            }).submit()
        }
    }

    /**
     * Every override only calls super, so this listener behaves like a plain IDPAdListener and
     * adds no reporting.
     */
    class DefaultAdListener : IDPAdListener() {
        override fun onDPAdClicked(map: MutableMap<String, Any>?) {
            super.onDPAdClicked(map)
        }

        override fun onDPAdFillFail(map: MutableMap<String, Any>?) {
            super.onDPAdFillFail(map)
        }

        override fun onDPAdPlayComplete(map: MutableMap<String, Any>?) {
            super.onDPAdPlayComplete(map)
        }

        override fun onDPAdPlayContinue(map: MutableMap<String, Any>?) {
            super.onDPAdPlayContinue(map)
        }

        override fun onDPAdPlayPause(map: MutableMap<String, Any>?) {
            super.onDPAdPlayPause(map)
        }

        override fun onDPAdPlayStart(map: MutableMap<String, Any>?) {
            super.onDPAdPlayStart(map)
        }

        override fun onDPAdRequest(map: MutableMap<String, Any>?) {
            super.onDPAdRequest(map)
        }

        override fun onDPAdRequestFail(code: Int, msg: String?, map: MutableMap<String, Any>?) {
            super.onDPAdRequestFail(code, msg, map)
        }

        override fun onDPAdRequestSuccess(map: MutableMap<String, Any>?) {
            super.onDPAdRequestSuccess(map)
        }

        override fun onDPAdShow(map: MutableMap<String, Any>?) {
            super.onDPAdShow(map)
        }
    }

    /**
     * These listeners have empty bodies and act only as delegates. Every forwarded callback
     * therefore ends in the SDK base-class default.
     */
    class TabNewsListener : IDPNewsListener()
    class SingleTabNewsListener : IDPNewsListener()
    class SingleTabAdListener : IDPAdListener()
}
