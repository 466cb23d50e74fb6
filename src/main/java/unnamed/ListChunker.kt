package unnamed

class ListChunker {
    companion object {
        // Splits the list into consecutive chunks of chunkSize; the last chunk may be shorter.
        fun <T> chunked(list: List<T>, chunkSize: Int): List<List<T>> {
            val listSize = list.size
            val numOfChunks = (listSize + chunkSize - 1) / chunkSize
            return List(numOfChunks) { i ->
                list.subList(i * chunkSize, ((i + 1) * chunkSize).coerceAtMost(listSize))
            }
        }
    }
}
