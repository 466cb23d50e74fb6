/*
 * A single pending flag that starts false and changes only through setPending.
 */
package unnamed;

/**
 * One task of a {@link TaskBatch}: whether it still waits to be done.
 */
public class BatchItem {
    private boolean pending;

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
