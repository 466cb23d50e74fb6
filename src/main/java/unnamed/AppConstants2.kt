/*
 * Holds two strings that StringCipher decrypts once, when the companion object initializes;
 * @JvmField exposes them to Java as static fields.
 */
package unnamed

class AppConstants2 {
    companion object{
        @JvmField
        val prefsNameA: String = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

        @JvmField
        val prefsNameB: String = StringCipher.decrypt(byteArrayOf(), byteArrayOf())
    }
}
