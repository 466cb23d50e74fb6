/*
 * Joins the download and progress listener contracts so one object can implement both.
 */
package unnamed;

public interface CombinedCallback extends DownloadListener, ProgressListener {
}
