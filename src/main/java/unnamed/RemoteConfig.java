package unnamed;

/** The remote config that DataCenter.requestConfig parses and hands to its callback; no member of it is read. */
public class RemoteConfig {
}
