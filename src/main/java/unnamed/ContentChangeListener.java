/*
 * Single-method callback interface that receives one string when its event fires.
 */
package unnamed;

public interface ContentChangeListener {
    void onContentChangedByOuterProcess(String string);
}
