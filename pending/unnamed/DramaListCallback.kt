package unnamed

interface DramaListCallback {
    fun allDramaListByHeatTypeCallback(dramaList: List<DramaGroup>)
}
