/*
 * Holds a set of mutable boolean flags, all false by default, which callers set and clear one by
 * one.
 */
package unnamed

data class ExposureFlags(
    var visible: Boolean = false,
    var focused: Boolean = false,
    var clicked: Boolean = false,
    var hovered: Boolean = false,
    var fullyVisible: Boolean = false,
    var areaExposed: Boolean = false,
    var durationMet: Boolean = false,
    var pending: Boolean = false,
    var enabled: Boolean = false,
    var reported: Boolean = false,
    var tracked: Boolean = false,
    var skipped: Boolean = false,
    var finished: Boolean = false
) {

    /**
     * Sets the four visibility-related flags together and leaves focus, click, hover and the other
     * status flags unchanged.
     */
    fun setAllVisible() {
        visible = true
        fullyVisible = true
        areaExposed = true
        durationMet = true
    }
}
