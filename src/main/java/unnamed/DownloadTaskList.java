/*
 * A lazily created singleton. Every method guards the list by synchronizing on the list itself.
 * get scans in insertion order and returns the first item whose task has the id, or null.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The single list of the running download tasks, looked up by task id.
 */
public class DownloadTaskList implements SelectionStore {

    private final ArrayList<SelectionHolder.SelectableItem> list = new ArrayList<>();

    /**
     * The holder class is loaded only on the first getImpl call, which makes creation lazy and
     * thread-safe without an explicit lock.
     */
    private static final class SingletonHolder {
        private static final DownloadTaskList INSTANCE = new DownloadTaskList();
    }

    public static DownloadTaskList getImpl() {
        return SingletonHolder.INSTANCE;
    }

    public SelectionHolder.SelectableItem get(int id) {
        synchronized (list) {
            for (SelectionHolder.SelectableItem item : list) {
                if (item.asTask().getId() == id) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public boolean add(SelectionHolder.SelectableItem selectableItem) {
        synchronized (list) {
            return list.add(selectableItem);
        }
    }

    @Override
    public void remove(SelectionHolder.SelectableItem selectableItem) {
        synchronized (list) {
            list.remove(selectableItem);
        }
    }

    @Override
    public boolean contains(SelectionHolder.SelectableItem selectableItem) {
        synchronized (list) {
            return list.contains(selectableItem);
        }
    }
}
