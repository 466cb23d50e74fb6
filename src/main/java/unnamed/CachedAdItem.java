/*
 * An immutable record: the session, the key and the creation time are fixed at construction. ad is
 * a public final field, and the other two have getters.
 */
package unnamed;

/**
 * A click on an ad that installs an app, as AppInstallTracker keeps it: the app's package, when the ad was clicked,
 * and the ad's session, which is reported once the app is installed.
 */
public class CachedAdItem {
    public final SessionState ad;
    private final String adKey;
    private final long createdAt;

    public CachedAdItem(SessionState ad, String adKey, long createdAt) {
        this.ad = ad;
        this.adKey = adKey;
        this.createdAt = createdAt;
    }

    public String getAdKey() {
        return adKey;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
