package unnamed;

/** A progress listener that CombinedCallback joins with a download listener; no member of it is called. */
public interface ProgressListener {
}
