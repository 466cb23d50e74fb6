/*
 * Carries one immutable int state; the constructor stores any value without checking it.
 */
package unnamed;

/**
 * The state of a sensor report that EventReporter3 posts on the EventBus: 1 while it is sent,
 * 2 when it went through, 3 when it failed.
 */
public class PriorityLevel {

    public final int level;

    public PriorityLevel(int level) {
        this.level = level;
    }
}
