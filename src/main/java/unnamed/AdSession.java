package unnamed;

/** The type of the ad services that the app looks up (ad callbacks and placeholders). */
public interface AdSession {
}
