package unnamed;

/**
 * Plain mutable holder for an on/off flag and a duration in milliseconds.
 */
public class RequestOptions2 {
    public boolean enabled;
   public long durationMillis;
}
