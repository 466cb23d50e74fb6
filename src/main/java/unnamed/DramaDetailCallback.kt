/*
 * Callback contract for a drama detail request: it delivers the item, the widget, an ad listener
 * and a close click.
 */
package unnamed

interface DramaDetailCallback {

    fun requestDramaDetailResult(detailDrama: DramaItem?)

    fun requestDramaDetailResultDpWidget(dpWidget: DPWidget)

    fun requestDramaDetailOnIGZDPDramaListener(dpDramaItem: DramaItem): DramaAdListener

    fun closeOnClick()

}
