package unnamed;

/**
 * The scheduler that an AdTaskProvider hands out. No file calls a member of it.
 */
public interface Scheduler<T> {
}
