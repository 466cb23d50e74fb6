/*
 * Subclasses UtilityBase with a private constructor, so only code inside the class can instantiate
 * it.
 */
package unnamed

class UtilityHolder private constructor() : UtilityBase()
