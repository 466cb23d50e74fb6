/*
 * Holds one string constant computed by StringDecoder.decode when the object is initialized.
 */
package unnamed

object AppConstants5 {
    @JvmField
    val keyOne: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
}
