package unnamed;

/**
 * What AppConfig2's builder keeps as the interceptor of events; the configuration only holds it.
 */
public interface EventInterceptor {
}
