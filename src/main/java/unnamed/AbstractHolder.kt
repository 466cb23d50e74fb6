/*
 * An empty abstract class with no members, which other classes can extend.
 */
package unnamed

abstract class AbstractHolder
