/*
 * Holds two string constants, each computed by StringDecoder.decode at initialization and exposed
 * as a static field.
 */
package unnamed

class StringConstants5 {
    companion object {
        @JvmField
        val keyOne: String = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )

        @JvmField
        val keyTwo: String = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    }
}
