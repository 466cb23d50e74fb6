@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.regex.Pattern
import kotlin.internal.InlineOnly

/**
 * Returns an instance of kotlin [Regex] with the same pattern as the source [Pattern].
 */
@InlineOnly
public inline fun Pattern.toRegex(): Regex = Regex(this)
