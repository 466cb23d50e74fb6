/*
 * Carries one mutable route URL, stored as given.
 */
package unnamed;

/** Sticky event with the route URL that the app was opened with. */
public class RouteEvent {

    public String url;

    public RouteEvent(String url) {
        this.url = url;
    }

}
