/*
 * Plain event that carries whether to show the mask, its background colour text, a duration and a
 * path, all given to the constructor.
 */
package unnamed;

/** EventBus event from the web pages: show or hide the mask over the main tabs. */
public class LoginEvent {

    public boolean show;
    public String bgColor;
    public long duration;
    public String path;

    public LoginEvent(boolean show, String bgColor, long duration, String path) {
        this.show = show;
        this.bgColor = bgColor;
        this.duration = duration;
        this.path = path;
    }
}
