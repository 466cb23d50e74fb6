/*
 * Tracks the time between successive calls of logTimedEvent in shared object state, counting calls
 * and building a message with the gap in milliseconds.
 */
package unnamed

object EventTimer {
    @JvmField
    val TAG: String = StringCipher.decrypt(byteArrayOf(), byteArrayOf())
    private var lastCallTime = 0L
    private var callCount = 1

    fun logTimedEvent(description: String) {
        val currentTime = System.currentTimeMillis()

        // 仅拼接消息，未输出
        if (lastCallTime == 0L) {
            lastCallTime = currentTime
            val message = description + StringCipher.decrypt(byteArrayOf(), byteArrayOf())
        } else {
            // callCount starts at 1, so the second call makes it 2; calls at 1000 and 1250 ms give
            // a duration of 250.
            callCount++
            val duration = currentTime - lastCallTime
            val message = StringCipher.decrypt(byteArrayOf(), byteArrayOf()) + callCount + "," + description +
                StringCipher.decrypt(byteArrayOf(), byteArrayOf()) + duration
            lastCallTime = currentTime
        }
    }
}
