/*
 * Gives access to the container through two getters, both typed as RefreshLayout2.
 */
package unnamed;

/**
 * What the pull-to-refresh container hands to its content and header: the container itself.
 */
public interface RefreshLayout {

    RefreshLayout2 getLayout();

    RefreshLayout2 getLayoutHost();
}
