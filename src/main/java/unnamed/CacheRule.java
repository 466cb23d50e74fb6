/*
 * A single boolean test of a CloudMessage.
 */
package unnamed;

/**
 * A rule of the cloud-command chain: whether a command is one that it takes.
 */
public interface CacheRule {
    boolean matches(CloudMessage request);
}
