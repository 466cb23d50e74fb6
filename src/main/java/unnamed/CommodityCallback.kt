/*
 * Receives three kinds of results: a goods list, an order creation outcome with a value, and
 * carousel drama items with a center position.
 */
package unnamed

interface CommodityCallback {
    /**
     * 商品列表查询回调
     */
    fun goodsListCallback(goodsList: List<UserInfo3.MemberInfo.MemberGoods>)

    /**
     * 创建订单回调
     */
    fun orderWithCommodityCallback(success: Boolean, value: String?)

    /**
     * 轮播追剧回调
     * @param centerPosition 轮播位置
     */
    fun carouselDramasCallback(dramaItemList: List<DramaItem>, centerPosition: Int)
}
