/*
 * Holds the descriptive text, URL, identifier and status values of one ad entry as plain mutable
 * state behind getters and setters. Each accessor reads or writes one field in a single step with
 * no validation, so null and empty strings are stored and returned exactly as given. Every
 * accessor wraps that step in the same timing pattern: it reads the clock before and after, and
 * prints the difference only when it exceeds a fixed constant. The class is abstract yet declares
 * no abstract methods, so only subclasses can be instantiated.
 */
package unnamed;

public abstract class AdRequestInfo {
    /**
     * Every String field starts as null and keeps whatever its setter last received, including
     * null or empty values.
     */
    private String channelName;
    private String title;
    private String subtitle;
    private String imageUrl;
    private String iconUrl;
    private String source;

    private String packageName;
    /**
     * A primitive int, so it reads 0 until setStatus runs; any int is accepted, with no range
     * check.
     */
    private int status;
    private String targetUrl;
    private String posId;
    private String sourceType;

    /**
     * Overwrites the channel name on each call; nothing stops a later call from replacing an
     * earlier value.
     */
    public void setChannelName(String str) {
        // The start time is taken before the write, so the measured span covers only the
        // assignment.
        long currentTimeMillis = System.currentTimeMillis();
        this.channelName = str;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the position id as stored, or null if setPosId was never called.
     */
    public String getPosId() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.posId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public void setPosId(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.posId = str;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * source and sourceType are separate fields; setting one leaves the other untouched.
     */
    public void setSource(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.source = str;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196395L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getImageUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.imageUrl;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public String getPackageName() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.packageName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Stores the status code as given; this class attaches no meaning to particular values.
     */
    public void setStatus(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        this.status = i;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The target URL comes back as the raw string; nothing here checks that it is a well-formed
     * URL.
     */
    public String getTargetUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.targetUrl;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public String getSource() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.source;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196395L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Replaces the previous target URL outright, including with null.
     */
    public void setTargetUrl(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.targetUrl = str;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 0 for a fresh instance because status is never explicitly initialised.
     */
    public int getStatus() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = this.status;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196395L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * imageUrl and iconUrl are independent; setting the image URL leaves the icon URL as it was.
     */
    public void setImageUrl(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.imageUrl = str;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the source type string without comparing it to any fixed set of values.
     */
    public void setSourceType(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.sourceType = str;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The subtitle is kept separately from the title; either may be null while the other is set.
     */
    public void setSubtitle(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.subtitle = str;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getSubtitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.subtitle;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * The package name is kept as an opaque string; its format is not checked.
     */
    public void setPackageName(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.packageName = str;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the value written by setChannelName; null until that setter runs.
     */
    public String getChannelName() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.channelName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public String getTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.title;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the value from setSourceType, independent of getSource.
     */
    public String getSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.sourceType;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public void setIconUrl(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.iconUrl = str;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the icon URL as stored, or null if setIconUrl was never called.
     */
    public String getIconUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.iconUrl;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Overwrites the title on each call with no trimming or length limit.
     */
    public void setTitle(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.title = str;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
