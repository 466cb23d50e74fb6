/*
 * Callback that receives one of the three int state codes defined here.
 */
package unnamed;

public interface StateListener {
    int STATE_IDLE = 1;
    int STATE_LOADING = 2;
    int STATE_CLOSED = 3;
    void onStateChanged(int state);
}
