/*
 * Stores each drama's resume position in the drama_prefs preferences file, under drama_view_time_
 * plus the drama id.
 */
package unnamed

import com.blankj.utilcode.util.SPUtils

/** Values of the play page that outlive it. */
object CommonProperties {

    /** How far into its current episode each drama was watched, kept per drama so that playback resumes there. */
    object PropertyProvider {
        private const val KEY_VIEW_TIME = "drama_view_time_"

        /**
         * Created on first use, so the preferences file is not opened until a position is read or
         * written.
         */
        private val sp: SPUtils by lazy { SPUtils.getInstance("drama_prefs") }

        @JvmStatic
        fun setRecordedViewTime(drama: DramaItem?, viewTime: Long) {
            drama ?: return
            // Example: a drama with id 42 is stored under the key drama_view_time_42; a null drama
            // writes nothing.
            sp.put(KEY_VIEW_TIME + drama.dramaId, viewTime)
        }

        @JvmStatic
        fun getRecordedViewTime(drama: DramaItem?): Long {
            // A null drama reads as 0, the same as a drama never watched.
            drama ?: return 0L
            return sp.getLong(KEY_VIEW_TIME + drama.dramaId, 0L)
        }
    }
}
