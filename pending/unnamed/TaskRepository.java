package unnamed;

public interface TaskRepository {
    boolean removeTask(String id, BaseEventListener task);
    void cancelTask(NamedTask task);
    boolean containsTask(NamedTask task);
    boolean addTask(String id, BaseEventListener task);
}
