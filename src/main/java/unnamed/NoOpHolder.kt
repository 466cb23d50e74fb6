package unnamed

object NoOpHolder {

    // Intentionally does nothing.
    @JvmStatic
    fun noOp() {
    }
}
