package unnamed;

/** The main business service's task config (IMainBusinessService.getTaskConfig); no member of it is read. */
public class TaskConfig {
}
