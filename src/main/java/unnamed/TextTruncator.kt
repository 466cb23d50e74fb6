/*
 * Null gives an empty string. Longer text is cut, so the result is one character over maxLength,
 * e.g. "abcdef" with 3 gives "abc…".
 */
package unnamed

/** Cuts a text that shows in one line. */
object TextTruncator {

    /** [text] as it stands when it has at most [maxLength] characters, else its first [maxLength] and an ellipsis. */
    @JvmStatic
    fun truncate(text: String?, maxLength: Int): String {
        if (text == null) return ""
        return if (text.length <= maxLength) text else text.substring(0, maxLength) + "…"
    }
}
