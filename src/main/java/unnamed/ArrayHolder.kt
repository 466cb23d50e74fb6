/*
 * Adds nothing to ArrayBase, and its private constructor stops outside code from creating
 * instances.
 */
package unnamed

class ArrayHolder private constructor() : ArrayBase()
