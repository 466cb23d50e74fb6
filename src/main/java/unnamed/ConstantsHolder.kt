/*
 * Holds one shared key string, decoded once when the companion object is initialized.
 */
package unnamed

class ConstantsHolder {

    companion object {
        @JvmField
        val DEFAULT_KEY: String = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    }
}
