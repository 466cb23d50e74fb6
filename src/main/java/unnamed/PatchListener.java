/*
 * Callback reporting either completion with a useNew flag, or cancellation.
 */
package unnamed;

public interface PatchListener {

    void onCompleted(boolean useNew);

    void onCancel();

}
