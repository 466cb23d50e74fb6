/*
 * Batch of BatchItem tasks with a type code, where type 1 marks a single batch as isSingleType
 * checks.
 */
package unnamed;

import java.util.List;

/**
 * 任务批次
 */
public class TaskBatch {
    private int type; // 1 单个

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stops at the first pending task; an empty list gives false, and setTasks must run first.
     */
    public boolean hasAnyPending() {
        for (BatchItem task : tasks) {
            if (task.isPending()) {
                return true;
            }
        }
        return false;
    }

    private List<BatchItem> tasks;

    public void setTasks(List<BatchItem> tasks) {
        this.tasks = tasks;
    }

    public boolean isSingleType() {
        return type == 1;
    }

    public List<BatchItem> getTasks() {
        return tasks;
    }
}
