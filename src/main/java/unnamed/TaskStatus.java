/*
 * Mutable holder for one int status value, set at construction and writable afterwards.
 */
package unnamed;

public class TaskStatus {

    public int status;

    public TaskStatus(int status) {
        this.status = status;
    }

}
