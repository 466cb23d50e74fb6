package unnamed;

/**
 * An ad request that an AdController is asked to answer. No file reads a member of it.
 */
public interface AdRequest2 {
}
