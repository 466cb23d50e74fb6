/*
 * Declares a single callback that receives the index of the page that was just selected.
 */
package unnamed;

public interface IndexListener {
    void onIndexSelected(int currentPageIndex);
}
