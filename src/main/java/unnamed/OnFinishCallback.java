/*
 * Single no-argument callback; implementers put their completion action in onFinish.
 */
package unnamed;

public interface OnFinishCallback {
    void onFinish();
}
