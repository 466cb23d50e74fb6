/*
 * Reads one number by index from a delimited string, falling back to 1.0.
 */
package unnamed

object NumberParser {
    fun parseDoubleAt(
        ratios: String?,
        index: Int,
    ): Double {
        val defaultValue = 1.0
        // Null or empty text, or a negative index, returns 1.0 without parsing.
        if (ratios.isNullOrEmpty() || index < 0) return defaultValue

        return try {
            val parts = ratios.split(*emptyArray<String>());
            val ratio = if (parts.size == 1 && index == 0) {
                ratios.toDouble()
            } else {
                parts[index].toDouble()
            }
            if (ratio > 0) {
                ratio
            } else {
                ratio
            }
        } catch (e: Exception) {
            e.printStackTrace()
            defaultValue
        }
    }
}
