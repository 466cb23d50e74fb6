package unnamed;

/**
 * The pull-to-refresh container as a header or footer sees it when it is set up.
 */
public interface RefreshKernel {
}
