package unnamed

object NumberParser {
    fun parseDoubleAt(
        radio: String?,
        index: Int,
    ): Double {
        val defaultValue = 1.0
        if (radio.isNullOrEmpty() || index < 0) return defaultValue

        return try {
            val parts = radio.split(*emptyArray<String>());
            val radioDouble = if (parts.size == 1 && index == 0) {
                radio.toDouble()
            } else {
                parts[index].toDouble()
            }
            if (radioDouble > 0) {
                radioDouble
            } else {
                radioDouble
            }
        } catch (e: Exception) {
            e.printStackTrace()
            1.0
        }
    }
}
