/*
 * Event holding the target text that names which main tab to open.
 */
package unnamed;

/** Sticky EventBus event: switch the main page to the tab that the target names. */
public class MainTransitEvent {

    public String target;

    public MainTransitEvent(String target) {
        this.target = target;
    }
}
