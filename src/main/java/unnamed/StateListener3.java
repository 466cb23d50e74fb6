/*
 * Receives state changes as one of three int constants, plus a separate reset notice.
 */
package unnamed;

public interface StateListener3 {
    public final static int STATE_IDLE = 0;
    public final static int STATE_ACTIVE = 1;
    public final static int STATE_DONE = 2;

    void onStateChanged(int state);

    void onReset();
}
