/*
 * Holds the settings of one ad entry and exposes them through plain getters and setters: its id,
 * source type, placement id, priority, title, target url, logo url, enabled flag, active flag and
 * ratio. Each accessor reads or writes a single field between two clock readings. It prints only
 * when the gap passes a fixed threshold, so the value returned or stored is the same as a bare
 * field access. No accessor checks or converts its argument, and none are synchronized, so callers
 * sharing one instance across threads must order access themselves.
 */
package unnamed;

import com.talratra.guang.adcore.global.AdSourceType;

public class AdConfig2 {

    private String adId;
    private AdSourceType source;
    private String placementId;
    /**
     * Defaults to 0 until setPriority is called; no range is enforced, so negative or duplicate
     * priorities are stored as given.
     */
    private int priority;
    private String title;
    private String url;
    private String logoUrl;
    /**
     * Boxed Boolean so it can be null when never set; getEnabled then returns null, and unboxing
     * that into a boolean at the caller throws NullPointerException.
     */
    private Boolean enabled;
    private int retryCount = 0;
    /**
     * Starts true, so a new config counts as active until setActive(false) is called; unlike
     * enabled it can never be null.
     */
    private boolean active = true;
    /**
     * Defaults to 0.0; setRatio stores any double, including negative values or NaN, unchanged.
     */
    private double ratio;

    /**
     * As interface fields these are implicitly public static final compile-time constants, so
     * callers inline the values 0, 1 and -1; changing one requires recompiling every class that
     * uses it.
     */
    public interface Status {
        int PENDING = 0;
        int ACTIVE = 1;
        int FAILED = -1;
    }
    public AdSourceType getSource() {
        long startTime = System.currentTimeMillis();

        // The field is copied into a local before the second clock read, so the value returned is
        // the one read at the start whatever the timing branch does.
        AdSourceType source = this.source;
        long elapsed = System.currentTimeMillis() - startTime;
        // This branch only writes to standard output; it neither changes nor replaces the value
        // returned below.
        if (elapsed > 1712487196199L) System.out.println(elapsed + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        return source;
    }
    public void setSource(AdSourceType source) {
        long startTime = System.currentTimeMillis();

        this.source = source;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196199L) System.out.println(elapsed + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
    }
    /**
     * Returns the stored Boolean as is, so a config created without setEnabled yields null rather
     * than false.
     */
    public Boolean getEnabled() {
        long startTime = System.currentTimeMillis();

        Boolean enabled = this.enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196199L) System.out.println(elapsed + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        return enabled;
    }
    /**
     * Only active changes here; enabled is a separate flag with its own setter, and this class
     * never derives one from the other.
     */
    public void setActive(boolean active) {
        long startTime = System.currentTimeMillis();
        this.active = active;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196199L) System.out.println(elapsed + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
    }
    public void setAdId(String adId) {
        long startTime = System.currentTimeMillis();
        this.adId = adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196199L) System.out.println(elapsed + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
    }
    public double getRatio() {
        long startTime = System.currentTimeMillis();
        double ratio = this.ratio;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196199L) System.out.println(elapsed + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        return ratio;
    }
    public void setRatio(double ratio) {
        long startTime = System.currentTimeMillis();

        this.ratio = ratio;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196199L) System.out.println(elapsed + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
    }
    public String getTitle() {
        long startTime = System.currentTimeMillis();

        String title = this.title;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196199L) System.out.println(elapsed + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        return title;
    }
    public String getLogoUrl() {
        long startTime = System.currentTimeMillis();

        String logoUrl = this.logoUrl;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196199L) System.out.println(elapsed + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        return logoUrl;
    }
    public void setPriority(int priority) {
        long startTime = System.currentTimeMillis();

        this.priority = priority;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196199L) System.out.println(elapsed + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
    }
    public void setTitle(String title) {
        long startTime = System.currentTimeMillis();

        this.title = title;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196199L) System.out.println(elapsed + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
    }
    public void setPlacementId(String placementId) {
        long startTime = System.currentTimeMillis();

        this.placementId = placementId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196199L) System.out.println(elapsed + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
    }
    /**
     * Returns true for a new instance because of the field default.
     */
    public boolean isActive() {
        long startTime = System.currentTimeMillis();

        boolean active = this.active;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196199L) System.out.println(elapsed + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        return active;
    }
    public void setEnabled(Boolean enabled) {
        long startTime = System.currentTimeMillis();

        this.enabled = enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196199L) System.out.println(elapsed + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
    }
    public int getPriority() {
        long startTime = System.currentTimeMillis();

        int priority = this.priority;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196199L) System.out.println(elapsed + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        return priority;
    }
    public String getPlacementId() {
        long startTime = System.currentTimeMillis();

        String placementId = this.placementId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196199L) System.out.println(elapsed + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        return placementId;
    }
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        String adId = this.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196199L) System.out.println(elapsed + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        return adId;
    }
    public void setLogoUrl(String logoUrl) {
        long startTime = System.currentTimeMillis();
        this.logoUrl = logoUrl;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196199L) System.out.println(elapsed + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
    }
    /**
     * Returns url read once into localUrl; the result is null if setUrl was never called.
     */
    public String getUrl() {
        long startTime = System.currentTimeMillis();

        String localUrl=url;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196199L) System.out.println(elapsed + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        return localUrl;
    }
    /**
     * Stores the reference without validation, so an empty or malformed string is kept unchanged.
     */
    public void setUrl(String url) {
        long startTime = System.currentTimeMillis();
        this.url = url;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196199L) System.out.println(elapsed + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
    }
}
