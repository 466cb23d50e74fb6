/*
 * Fills a list of drama items up to the length of an id list, using the first group of a
 * heat-ranked list from DataCenter, either into the slots whose ids are missing or appended at the
 * end. It also converts recommended-drama config entries into DramaItem objects that wrap either a
 * ScriptInfo or a DramaInfo.Tube, and posts rank-badge and type-tip styling onto views through
 * MainThreadRunner. A single DramaItem/String pair is held once set, and callbacks that ask for it
 * earlier are queued under a lock. They run only when cachePair supplies the pair.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AppHelper
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.ScriptInfo
import unnamed.StringDecoder
import unnamed.UserInfo3

object DramaUtil {

    /**
     * Set at most once: after the first non-null pair, cachePair ignores later values;
     * getCachedPair reads it without the lock.
     */
    private var cachedPair: Pair<DramaItem, String>? = null

    /**
     * Exposed as a plain static field to Java callers alongside the setSourceName/getSourceName
     * accessors; neither is synchronized.
     */
    @JvmField
    var sourceName:String = ""
    /**
     * Holds callbacks registered by whenPairReady before the pair exists; CopyOnWriteArrayList
     * makes forEach iterate a snapshot of the list.
     */
    private val pendingCallbacks = CopyOnWriteArrayList<(DramaItem, String) -> Unit>()
    /**
     * Guards both set-and-flush and check-or-enqueue, so a callback cannot be queued after the
     * flush has already run.
     */
    private val lock = Any()

    /**
     * readyTubeList gives the target order of ids; each position whose id has no matching item is
     * recorded, then heat-list items not already among those ids are inserted at the recorded
     * positions. The callback runs synchronously on the early return, otherwise from DataCenter's
     * response callback.
     */
    fun fetchUpDpDramaByIndex(
        readyTubeList:List<String>,
        currentDramaList:List<DramaItem>,
        callback: ((List<DramaItem>) -> Unit)?
    ){
        // Compares sizes only, e.g. 5 ids and 3 items gives 2; when the current list is as long or
        // longer, it is returned unchanged with no request made.
        val num = (readyTubeList.size-currentDramaList.size).coerceAtLeast(0)
        if(num <= 0) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            callback?.invoke(currentDramaList)
            return
        }

        // Copied so inserts never modify the caller's list.
        var realList = currentDramaList.toMutableList()
        DataCenter.getInstance().requestAllDramaListByFirstHeatType(DataCenter.DEFAULT_TIMEOUT_MS) { response ->
            var findIndexList = mutableListOf<Int>()
            // Items are matched by id string; an item with a null dramaInfo or id compares as "0".
            readyTubeList.forEachIndexed { index, id ->
                //根据id找到数据为空的对应位置
                var findItem = realList.find { (it?.dramaInfo?.id ?: 0L).toString() == id }
                if(findItem == null){
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + index + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    findIndexList.add(index)
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + index + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }

            // Only the first group of the response is used; a null or empty response leaves the
            // list empty, so the callback gets an unchanged copy.
            var dramaList = emptyList<DramaItem>()
            if(!response.isNullOrEmpty()){
                dramaList = response.get(0).dramas ?: emptyList<DramaItem>()
            }

            // Insertion needs both candidates and at least one recorded gap.
            if(dramaList != null && dramaList?.isNotEmpty() == true && findIndexList.size > 0){
                var findIndex = 0
                run loop@{
                    dramaList.forEachIndexed { index, item ->
                        var id = item.getDramaId()
                        // Candidates already present in readyTubeList are skipped so no id appears
                        // twice.
                        if(readyTubeList.contains(id.toString())){
                            return@forEachIndexed
                        }

                        // Gaps are filled in ascending index order, so each insert shifts later
                        // items right. Example: ids [a,b,c] with current [a,c] records gap 1, and
                        // inserting candidate x there gives [a,x,c].
                        realList.add(findIndexList[findIndex], item)
                        findIndex++
                        if(findIndex >= findIndexList.size){
                            // Stops once every gap is filled; if candidates run out first, the
                            // remaining gaps stay empty and the list is shorter than
                            // readyTubeList.
                            return@loop
                        }
                    }
                }

            }
            // Invoked exactly once per response, whether or not anything was inserted.
            callback?.invoke(realList)
        }
    }

    /**
     * Appends up to num heat-list items whose ids are not in readyTubeList to the end of a copy of
     * currentDramaList; insertType selects which heat-list positions are eligible.
     */
    fun fetchUpDpDramaAtTheEnd(
        readyTubeList:List<String>,
        currentDramaList:List<DramaItem>,
        insertType:Int = 3, //1-取奇数位的剧集,2-取偶数位的剧集,3-依次取剧集;均拼接在末端
        callback: ((List<DramaItem>) -> Unit)?
    ){
        // Same size-based count as in fetchUpDpDramaByIndex, with the same early return.
        val num = (readyTubeList.size-currentDramaList.size).coerceAtLeast(0)
        if(num <= 0) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            callback?.invoke(currentDramaList)
            return
        }

        DataCenter.getInstance().requestAllDramaListByFirstHeatType(DataCenter.DEFAULT_TIMEOUT_MS) { response ->

            var realList = currentDramaList.toMutableList()

            // Only the first response group is read; a null or empty response means nothing is
            // appended.
            var dramaList = emptyList<DramaItem>()
            if(!response.isNullOrEmpty()){
                dramaList = response.get(0).dramas ?: emptyList<DramaItem>()
            }

            if(dramaList?.isNotEmpty() == true){

                when(insertType){
                    1->{
                        var findIndex = 0
                        run loop@{
                            dramaList.forEachIndexed { index, item ->
                                if(index%2==0){
                                    return@forEachIndexed
                                }
                                var id = item.getDramaId()
                                if(readyTubeList.contains(id.toString())){
                                    return@forEachIndexed
                                }
                                realList.add(item)
                                findIndex++
                                if(findIndex >= num){
                                    return@loop
                                }

                            }
                        }

                    }

                    2->{
                        var findIndex = 0
                        run loop@{
                            dramaList.forEachIndexed { index, item ->
                                if(index%2!=0){
                                    return@forEachIndexed
                                }
                                var id = item.getDramaId()
                                if(readyTubeList.contains(id.toString())){
                                    return@forEachIndexed
                                }
                                realList.add(item)
                                findIndex++
                                if(findIndex >= num){
                                    return@loop
                                }
                            }
                        }

                    }

                    // Type 3 takes every position in order.
                    3->{
                        var findIndex = 0
                        run loop@{
                            dramaList.forEachIndexed { index, item ->
                                var id = item.getDramaId()
                                if(readyTubeList.contains(id.toString())){
                                    return@forEachIndexed
                                }
                                realList.add(item)
                                findIndex++
                                if(findIndex >= num){
                                    return@loop
                                }

                            }
                        }

                    }
                }


            }
            // Any other insertType, or an empty heat list, returns an unchanged copy.
            callback?.invoke(realList)
        }
    }

    /**
     * Writes the shared field without synchronization; getSourceName reads it the same way.
     */
    fun setSourceName(name:String){
        sourceName = name
    }

    fun getSourceName():String{
        return sourceName
    }

    /**
     * 根据 type 和 RecommendDrama 创建 DramaItem 对象。
     *
     * @param type 类型，1 表示 Script，其他值表示 DramaInfo.Tube。
     * @param item 推荐剧集信息。
     * @return 一个 DramaItem 实例。
     */
    fun createDramaItem(type: Int, item: UserInfo3.ConfigInfo.RecommendDrama): DramaItem {
        val dramaItem = DramaItem()

        // Type 1 produces dramaSourceType 1 with a ScriptInfo in dramaInfo; every other type
        // produces dramaSourceType 2 with the Tube wrapped in ksDrama.
        if (type == 1) {
            val scriptInfo = ScriptInfo().apply {
                // 解析失败时保留默认值
                try {
                    // A null id falls back to the decoded string; only NumberFormatException is
                    // caught.
                    id = (item.id ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
                } catch (e: NumberFormatException) {
                }
                coverImage = item.coverUrl
                title = item.dramaName
                description = item.recommendation
            }

            dramaItem.dramaSourceType = 1
            dramaItem.dramaInfo = scriptInfo

            // 设置 heatNum
            val itemHeatNum = item.heatNum
            // A heatNum of 0 counts as unset and is replaced by a bucket of the name's hash, so
            // the same name yields the same value on every call.
            dramaItem.heatNum = if (itemHeatNum == 0L) DramaItem.toBucket(item.dramaName.hashCode()) else itemHeatNum


        } else {
            val tube = DramaInfo.Tube().apply {
                // 解析失败时保留默认值
                try {
                    tubeId = (item.id ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
                } catch (e: NumberFormatException) {
                }
                coverUrl = item.coverUrl
                tubeName = item.dramaName
                description = item.recommendation
            }

            val dramaInfo = DramaInfo().apply {
                this.tube = tube
            }

            dramaItem.dramaSourceType = 2
            dramaItem.ksDrama = dramaInfo
            // 设置 heatNum
            val itemHeatNum = item.heatNum
            // A null tubeName buckets the hash value 0.
            dramaItem.heatNum = if (itemHeatNum == 0L) DramaItem.toBucket(tube.tubeName?.hashCode() ?: 0) else itemHeatNum

        }

        return dramaItem
    }

    /**
     * Produces one item per entry, in input order; an empty input gives an empty list.
     */
    fun buildDramaList(type: Int, list:List<UserInfo3.ConfigInfo.RecommendDrama>): List<DramaItem> {
        val dramaItems = mutableListOf<DramaItem>()

        list.forEach {
            dramaItems.add(createDramaItem(type, it))
        }
        return dramaItems;
    }

    /**
     * Only position 0 shows a tip. The text is set on the calling thread, while the styling is
     * posted to MainThreadRunner.
     */
    fun bindTypeTip(tipTv: TextView, index: Int, type: String) {
        if (index == 0) {
            tipTv.setText(type)
            //判定类型
            when (type) {
                // The type string is compared against four decoded strings; an unmatched type gets
                // the default style.
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf(),
                ) -> MainThreadRunner.post { showTypeTip1(tipTv) }
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf(),
                ) -> MainThreadRunner.post { showTypeTip2(tipTv) }
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf(),
                ) -> MainThreadRunner.post { showTypeTip3(tipTv) }
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf(),
                ) -> MainThreadRunner.post { showTypeTip4(tipTv) }
                else -> MainThreadRunner.post { showDefaultTypeTip(tipTv) }
            }
        } else {
            // Every other position hides the tip explicitly, so a view previously styled for index
            // 0 does not keep showing it.
            MainThreadRunner.post { hideTextView(tipTv) }
        }
    }

    /**
     * Positions 0–2 receive the rank drawables; any other index sets the view to GONE.
     */
    fun applyBadge(badge: View, index: Int) {
        when (index) {
            0 -> MainThreadRunner.post { showNo1Badge(badge) }//第一
            1 -> MainThreadRunner.post { showNo2Badge(badge) }//第二
            2 -> MainThreadRunner.post { showNo3Badge(badge) }//第三
            else -> MainThreadRunner.post { hideView(badge) }
        }
    }

    /**
     * The three badge helpers differ only in the drawable; each loads it through the application
     * context, not an Activity.
     */
    private fun showNo1Badge(badge: View) {
        badge.setVisibility(View.VISIBLE)
        badge.setBackground(
            AppCompatResources.getDrawable(
                AppHelper.getApplication(),
                R.drawable.drama_no1_bg
            )
        )
    }

    private fun showNo2Badge(badge: View) {
        badge.setVisibility(View.VISIBLE)
        badge.setBackground(
            AppCompatResources.getDrawable(
                AppHelper.getApplication(),
                R.drawable.drama_no2_bg
            )
        )
    }

    private fun showNo3Badge(badge: View) {
        badge.setVisibility(View.VISIBLE)
        badge.setBackground(
            AppCompatResources.getDrawable(
                AppHelper.getApplication(),
                R.drawable.drama_no3_bg
            )
        )
    }

    private fun showTypeTip1(tipTv: TextView) {
        tipTv.setBackground(
            AppCompatResources.getDrawable(
                AppHelper.getApplication(),
                R.drawable.drama_type_tip_bg_1
            )
        )
        // Color.parseColor throws IllegalArgumentException when the decoded string is not a valid
        // color.
        tipTv.setTextColor(Color.parseColor(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf(),
        )))
        // Made visible only after the background and color are applied.
        tipTv.setVisibility(View.VISIBLE)
    }

    private fun showTypeTip2(tipTv: TextView) {
        tipTv.setBackground(
            AppCompatResources.getDrawable(
                AppHelper.getApplication(),
                R.drawable.drama_type_tip_bg_2
            )
        )
        tipTv.setTextColor(Color.parseColor(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf(),
        )))
        tipTv.setVisibility(View.VISIBLE)
    }

    private fun showTypeTip3(tipTv: TextView) {
        tipTv.setBackground(
            AppCompatResources.getDrawable(
                AppHelper.getApplication(),
                R.drawable.drama_type_tip_bg_3
            )
        )

        tipTv.setTextColor(Color.parseColor(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf(),
        )))

        tipTv.setVisibility(View.VISIBLE)
    }

    private fun showTypeTip4(tipTv: TextView) {
        tipTv.setBackground(
            AppCompatResources.getDrawable(
                AppHelper.getApplication(),
                R.drawable.drama_type_tip_bg_4
            )
        )

        tipTv.setTextColor(Color.parseColor(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf(),
        )))
        tipTv.setVisibility(View.VISIBLE)
    }

    private fun showDefaultTypeTip(tipTv: TextView) {
        tipTv.setBackground(
            AppCompatResources.getDrawable(
                AppHelper.getApplication(),
                R.drawable.drama_type_tip_bg_default
            )
        )

        tipTv.setTextColor(Color.parseColor(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf(),
        )))

        tipTv.setVisibility(View.VISIBLE)
    }

    /**
     * GONE also frees the view's layout space, unlike INVISIBLE.
     */
    private fun hideView(badge: View) {
        badge.setVisibility(View.GONE)
    }

    private fun hideTextView(badge: TextView) {
        badge.setVisibility(View.GONE)
    }

    /**
     * The first non-null pair wins; null and later pairs are ignored. The flush runs inside the
     * lock, so a concurrent whenPairReady call either gets queued and flushed or sees the pair.
     */
    fun cachePair(pair: Pair<DramaItem, String>?) {
        if (cachedPair == null && pair != null) {
            synchronized(lock) {
                cachedPair = pair
                flushPendingCallbacks()
            }
        }
    }

    /**
     * Returns null until cachePair has stored a pair.
     */
    fun getCachedPair(): Pair<DramaItem, String>? = cachedPair

    /**
     * If the pair is set, the callback runs immediately on the calling thread; otherwise it runs
     * later on whichever thread calls cachePair. Either way, it runs while the lock is held.
     */
    fun whenPairReady(callback: (DramaItem, String) -> Unit) {
        synchronized(lock) {
            if (cachedPair != null) {
                callback.invoke(cachedPair!!.first, cachedPair!!.second)
            } else {
                pendingCallbacks.add(callback)
            }
        }
    }

    /**
     * Must be called with the lock held and cachedPair non-null. Each queued callback runs once,
     * then the queue is cleared.
     */
    private fun flushPendingCallbacks() {
        if (pendingCallbacks.isNotEmpty()) {
            pendingCallbacks.forEach { callback ->
                callback.invoke(cachedPair!!.first, cachedPair!!.second)
            }
            pendingCallbacks.clear()
        }
    }

}
