/*
 * The callback receives the dramas grouped by heat type, one DramaGroup per type.
 */
package unnamed

interface DramaHomeDetailView {
    fun allDramaListByHeatTypeCallback(dramaList: List<DramaGroup>)
}
