/*
 * Holds optional exposure settings; @JvmOverloads lets Java callers omit trailing constructor
 * arguments.
 */
package unnamed

data class ViewExposureConfig @JvmOverloads constructor(
    val areaRatio: Float? = null,
    val visualDiagnosis: Boolean? = false
)
