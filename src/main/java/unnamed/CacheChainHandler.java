/*
 * One call per command, and the boolean result is the handler's only answer.
 */
package unnamed;

/**
 * A handler of a cloud command in a chain: returns true once it has taken the command.
 */
public interface CacheChainHandler {
    boolean handle(CloudMessage request);
}
