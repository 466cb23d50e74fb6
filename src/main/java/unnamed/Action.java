package unnamed;

/**
 * Interface used to represent actions that can be performed. A Action represents a function of
 * arity 0 which produces no result.
 */
public interface Action {

    void execute();

}
