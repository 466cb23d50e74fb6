/*
 * Reports monotonic time as nanosecond readings relative to this object's creation; marks wrap a
 * reading, and elapsedFrom and adjustReading combine readings through readingsDiff and addReading.
 */
package unnamed

import kotlin.SinceKotlin
import kotlin.time.ExperimentalTime

@SinceKotlin("1.3")
@ExperimentalTime
object NanoTimeSource : MarkSource {
    /**
     * Captured once at object initialization, so all readings share one zero point.
     */
    private val origin: Long = System.nanoTime()

    // nanoseconds since this source was created
    private fun read(): Long = System.nanoTime() - origin

    fun adjustReading(timeMark: MarkSource.Monotonic.ReadingMark, duration: Long): MarkSource.Monotonic.ReadingMark =
        MarkSource.Monotonic.ReadingMark(addReading(timeMark.reading, duration))

    override fun markNow(): MarkSource.Monotonic.ReadingMark = MarkSource.Monotonic.ReadingMark(read())

    fun elapsedFrom(timeMark: MarkSource.Monotonic.ReadingMark): Long = readingsDiff(read(), timeMark.reading)

    override fun toString(): String = "TimeSource(System.nanoTime())"
}
