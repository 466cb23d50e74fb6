/*
 * Declares one method that accepts a block; where the block runs is left to implementations.
 */
package unnamed

interface ScopeLauncher {
    fun runInScope(block: () -> Unit)
}
