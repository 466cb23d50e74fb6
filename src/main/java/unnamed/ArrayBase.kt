/*
 * An abstract class with no members, so subclasses inherit only its type.
 */
package unnamed

abstract class ArrayBase
