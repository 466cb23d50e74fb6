package unnamed

/** The main-thread runner under the name the drama code calls it by. */
typealias MainHandler = MainThreadRunner
