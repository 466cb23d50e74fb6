/*
 * Holds three decoded strings, and @JvmField on the companion makes them static fields of
 * AppConstants10 for Java callers.
 */
package unnamed

class AppConstants10 {
    companion object Defaults {
        @JvmField
        val keyOne = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val keyTwo = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val keyThree = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
