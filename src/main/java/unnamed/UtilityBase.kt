/*
 * Declares no members, so a subclass inherits nothing but the type itself.
 */
package unnamed

abstract class UtilityBase
