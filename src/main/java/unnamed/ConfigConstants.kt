/*
 * Exposes one decoded string as a static field for Java callers.
 */
package unnamed

class ConfigConstants {
    companion object {
        @JvmField
        val placeholderText: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
