/*
 * unsupported always throws UnsupportedOperationException via throwUnsupported; it never returns.
 */
package unnamed

private fun throwUnsupported(): Nothing {
    throw UnsupportedOperationException("Not supported for local property reference.")
}

fun unsupported(): Nothing = throwUnsupported()
