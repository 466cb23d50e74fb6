/*
 * Both checks return true for null, empty or all-whitespace text; they differ only in taking a
 * String or any CharSequence.
 */
package unnamed

/** Blank checks for search input: empty or only whitespace. */
object StringMatchUtil {

    @JvmStatic
    fun isBlank(text: String?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun isBlankText(text: CharSequence?): Boolean = text.isNullOrBlank()
}
