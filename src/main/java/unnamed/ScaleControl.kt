/*
 * Lets callers set a current scale and its permitted bounds.
 */
package unnamed

interface ScaleControl {
    fun setScale(scale: Float)

    /**
     * 设置最大的缩放倍数
     */
    fun setMaxScale(maxScale: Float)

    fun setMinScale(minScale: Float)
}
