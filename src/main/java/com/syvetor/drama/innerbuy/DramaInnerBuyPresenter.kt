/*
 * Presenter that loads carousel dramas and the goods list, starts a payment and polls membership
 * status afterwards, reporting every result through the CommodityCallback. Carousel data comes
 * from DataCenter callbacks. It is turned into DramaItem lists, padded with two wrap-around items
 * at each end, and paired with the index of the centre drama. After a payment callback, a 500 ms
 * interval on the io scheduler keeps asking DataCenter.delayedCheck until the user is premium or
 * three answers have arrived, then posts the outcome on the main thread. destroy clears the
 * callback, so results arriving later are dropped.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DramaUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.BooleanCallback
import unnamed.CommodityCallback
import unnamed.ComponentLifecycle
import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserInfo3
import unnamed.UserInfo3.ConfigInfo.RecommendDrama

class DramaInnerBuyPresenter(callback: CommodityCallback?) : ComponentLifecycle {
    var callback: CommodityCallback? = callback;
   private var refreshCount = 0 //周期性刷新的次数
    /**
     * Number of delayedCheck answers after which polling stops and reports the last premium value,
     * even if it is false.
     */
    private val faultCount: Int = 3
    /**
     * Current polling subscription; it is replaced on each startRefreshMemberUserTimber call and
     * disposed when polling finishes.
     */
    private var refreshDisposable: Disposable? = null

    val presenterKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    override fun resume() {
   }
    override fun pause() {
   }
    override fun destroy() {
        // Every delivery uses callback?., so after this nothing further reaches the view.
        callback = null;
    }
   ///  轮播剧
    fun requestCarouselDramas() {
        DataCenter.getInstance().getCarouselDramas { rawList ->
            if (rawList == null || rawList.isEmpty()) {
                callback?.carouselDramasCallback(emptyList(), 0)
                return@getCarouselDramas;
            }
            // 2. 收集有ID的剧ID列表
            val dramaIds = mutableListOf<String>()
            for (recommendDrama in rawList) {
                if (!TextUtils.isEmpty(recommendDrama.id)) {
                    dramaIds.add(recommendDrama.id)
                }
            }
            // 3. 获取当前剧源类型
            DataCenter.getInstance().dramaSourceType { dramaSourceType ->
                if (dramaSourceType == 1 && dramaIds.isNotEmpty()) {
                    DataCenter.getInstance().requestDramaDetail(dramaIds) { dramaDetailList ->
                        val unsetDramaList = mutableListOf<DramaItem>()
                        // Output keeps rawList order. Entries without an id are built locally. An
                        // entry with an id takes the first detail whose dramaInfo id string equals
                        // it, and is left out if no detail matches.
                        for (recommendDrama in rawList) {
                            if (TextUtils.isEmpty(recommendDrama.id)) {
                                val item = DramaUtil.createDramaItem(dramaSourceType, recommendDrama)
                                unsetDramaList.add(item)
                                continue
                            }
                            if (dramaDetailList != null && dramaDetailList.isNotEmpty()) {
                                for (item in dramaDetailList) {
                                    if (item != null && recommendDrama.id == item.dramaInfo?.id.toString()) {
                                        unsetDramaList.add(item)
                                        break
                                    }
                                }
                            }
                        }
                        // 3. 检查是否有缺失的详情数据
                        if (dramaIds.size > unsetDramaList.size) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            DramaUtil.fetchUpDpDramaByIndex(dramaIds, unsetDramaList) { supplemented ->
                                val carouselList = padCarouselList(supplemented)
                                val selectedIndex = computeSelectedIndex(rawList, carouselList)
                                callback?.carouselDramasCallback(carouselList, selectedIndex)
                            }
                            return@requestDramaDetail
                        }
                        // 5. 无缺失，直接返回
                        val carouselList = padCarouselList(unsetDramaList)
                        val selectedIndex = computeSelectedIndex(rawList, carouselList)
                        callback?.carouselDramasCallback(carouselList, selectedIndex)
                    }
                } else {
                    // Same wrap-around padding as padCarouselList, applied to the raw
                    // recommendations, for example [A,B,C] becomes [B,C,A,B,C,A,B].
                    val packList = mutableListOf<RecommendDrama>()
                    val rawSize = rawList.size
                    if (rawSize >= 2) {
                        packList.add(rawList.get(rawSize - 2))
                        packList.add(rawList.get(rawSize - 1))
                    }
                    packList.addAll(rawList)
                    if (rawSize >= 2) {
                        packList.add(rawList.get(0))
                        packList.add(rawList.get(1))
                    }
                    // 3. 计算中间点
                    var centerIndex = 0
                    val packListSize = packList.size
                    var posIdx = 0
                    for (recommendDrama in packList) {
                        // With 6 or more entries, the two leading and two trailing copies are
                        // skipped, so for size 7 only positions 2 to 4 count. The last centre
                        // match wins, and with no match the index stays 0.
                        if (if (packListSize >= 6) (recommendDrama.center == 1 && posIdx > 1 && posIdx < packListSize - 2) else recommendDrama.center == 1) {
                            centerIndex = posIdx
                        }
                        posIdx++
                    }
                    // 4. 构建DramaItem列表并返回
                    val carouselList = DramaUtil.buildDramaList(dramaSourceType, packList)
                    callback?.carouselDramasCallback(carouselList, centerIndex)
                }
            }
        }
    }
    fun loadGoodsList() {
        InnerPay.getInstance().queryCommodityList(object : BooleanCallback<List<UserInfo3.MemberInfo.MemberGoods>> {
            override fun onResult(goodsList: List<UserInfo3.MemberInfo.MemberGoods>?) {
                // A null goods list is reported as empty.
                if (goodsList == null) {
                    callback?.goodsListCallback(emptyList())
                } else {
                    callback?.goodsListCallback(goodsList)
                }
            }
        })
    }
    fun startPay(activity: Activity, commodityId: String, @ISyhInnerBuyService.PayMode payMode: Int) {
        // The first callback starts status polling with the order id. The second reports false for
        // the order on the main thread without polling.
        InnerPay.getInstance().pay(activity,
            commodityId,
            payMode,
            object : BooleanCallback<String> {
                override fun onResult(orderId: String?) {
                    startRefreshMemberUserTimber(orderId)
                }
            },
            object : BooleanCallback<String> {
                override fun onResult(orderId: String?) {
                    MainThreadRunner.post { callback?.orderWithCommodityCallback(false, orderId ) } }
            })
    }
    fun startRefreshMemberUserTimber(orderId: String?) {
        var disposable = refreshDisposable;
        // Disposing the previous subscription keeps a single poll running per presenter.
        if (disposable != null) {
            disposable.dispose()
        }
        refreshDisposable =
        Observable.interval(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe { onRefreshTick(orderId, it) }
    }
    private fun onRefreshTick(orderId: String?, it: Long?) {
        DataCenter.getInstance().delayedCheck { premium ->
            refreshCount++
            if (premium || refreshCount >= faultCount) {
                val disposable = refreshDisposable
                if (disposable != null) {
                    disposable.dispose()
                }
                MainThreadRunner.post { callback?.orderWithCommodityCallback(premium, orderId) }
            }
        }
    }

   ///  首尾各补两项，供循环轮播使用
   private fun padCarouselList(sourceData: List<DramaItem>): List<DramaItem> {
        // Example: [A,B,C] becomes [B,C,A,B,C,A,B], so the originals sit at indexes 2 to 4. Lists
        // shorter than 2 are copied unchanged.
        val padList = ArrayList<DramaItem>()
        val size = sourceData.size
        if (size >= 2) {
            padList.add(sourceData[size - 2])
            padList.add(sourceData[size - 1])
            padList.addAll(sourceData)
            padList.add(sourceData[0])
            padList.add(sourceData[1])
        } else {
            padList.addAll(sourceData)
        }
        return padList
    }
    /**
     * Takes the id and name of the first raw entry with center 1. It returns the first carousel
     * position whose dramaId string equals that id or whose dramaCode equals that name, or 0 if
     * none does.
     */
    private fun computeSelectedIndex(drLi: List<RecommendDrama>, carouselList: List<DramaItem?>): Int {
        var selectedIndex = 0
        var centerId: String? = ""
        var centerCode: String? = ""
        for (recommendDrama in drLi) {
            if (recommendDrama.center == 1) {
                centerId = recommendDrama.id ?: ""
                centerCode = recommendDrama.dramaName ?: ""
                break
            }
        }
        val carouseSize = carouselList.size
        var pos = 0
        for (carouselSourceDraItem in carouselList) {
            val idx = pos++
            if (if (carouseSize >= 6) (idx > 1 && idx < carouseSize - 2) else true) {
                // A null item gives the string "null" here and null for dramaCode, so it can only
                // match if the centre values are those.
                val idMatch = (carouselSourceDraItem?.dramaId.toString() == centerId)
                val codeMatch = (carouselSourceDraItem?.dramaCode == centerCode)
                if (idMatch || codeMatch) {
                    selectedIndex = idx
                    break
                }
            }
        }
        return selectedIndex
    }
}
