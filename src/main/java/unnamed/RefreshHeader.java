package unnamed;

/**
 * A header that the pull-to-refresh container shows above its content.
 */
public interface RefreshHeader {
}
