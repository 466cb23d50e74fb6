/*
 * An AbstractHolder subclass that outside code cannot construct, because its only constructor is
 * private.
 */
package unnamed

class PrivateSubclass private constructor() : AbstractHolder()
