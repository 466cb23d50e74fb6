@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

/**
 * An implementation of the [ClosedRange] interface for the `Int` type.
 */
public class IntRange2(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {
	override val start: Int get() = first
	override val endInclusive: Int get() = last

	override fun isEmpty(): Boolean = first > last

	/** Checks whether the specified [value] belongs to the range. */
	override fun contains(value: Int): Boolean = first <= value && value <= last

	override fun equals(other: Any?): Boolean =
			other is IntRange2 && (isEmpty() && other.isEmpty() || (first == other.first && last == other.last))

	override fun hashCode(): Int = if (isEmpty()) -1 else 31 * first + last

	override fun toString(): String = "$first..$last"

	public companion object {
		/** An empty range of values of type Int. */
		public val EMPTY: IntRange2 = IntRange2(1, 0)
	}
}
