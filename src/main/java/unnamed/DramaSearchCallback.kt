package unnamed

/**
 * 搜索回调函数
 */
interface DramaSearchCallback {
    /**
     * 搜索历史
     */
    fun searchRecordListCallback(dataList: List<String>)

    /**
     * 推荐广场
     */
    fun guestYouLikeDramaListCallback(dataList: List<DramaItem>)

    /**
     * 联想
     */
    fun searchDramaTipCallback(dataList: List<DramaItem>)

    /**
     * 搜索结果
     */
    fun searchDramaResultCallback(dataList: List<DramaItem>)

    /**
     * 全部剧目
     */
    fun allSeeDramaListCallback(dataList: List<DramaItem>)
}
