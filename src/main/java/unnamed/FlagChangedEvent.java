/*
 * Immutable: its only content is the flag value, fixed at construction.
 */
package unnamed;

/** Sticky EventBus event: a settings flag has changed to the value it carries. */
public class FlagChangedEvent {

    public final boolean value;

    public FlagChangedEvent(boolean value) {
        this.value = value;
    }
}
