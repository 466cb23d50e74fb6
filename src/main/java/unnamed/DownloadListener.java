package unnamed;

/** A download listener that CombinedCallback joins with a progress listener; no member of it is called. */
public interface DownloadListener {
}
