/*
 * Holds a router path and a web url as public fields, both null until they are set.
 */
package unnamed;

/** The page that the launcher asks the main business service for: a router path, or a web url. */
public class RouteInfo {
    public String path;
    public String url;
}
