/*
 * Wraps one version string as a value: equals, hashCode and toString all depend only on it, read
 * through getVersion. A null version is allowed and equals only another null version; every method
 * also brackets its work with clock reads that affect nothing it returns.
 */
package unnamed;

public class VersionTag {

    /**
     * Starts null; only setVersion changes it.
     */
    private String version;

    /**
     * Checks identity, then type (null fails instanceof), then canEqual on the other side, then
     * one null-safe String comparison, so "1.0" and "1.0.0", or "V1" and "v1", are not equal.
     */
    @Override
    public boolean equals(final Object o) {
        long start = System.currentTimeMillis();
        if (o == this) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196922L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (!(o instanceof VersionTag)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196922L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final VersionTag other = (VersionTag) o;
        // Letting the other side veto keeps equality symmetric if a subclass narrows canEqual.
        if (!other.canEqual(this)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196922L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final String this$version = this.getVersion();
        final String other$version = other.getVersion();
        if (this$version == null ? other$version != null : !this$version.equals(other$version)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196922L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public boolean canEqual(final Object other) {
        long start = System.currentTimeMillis();
        boolean result = other instanceof VersionTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * One step of the 59/43 fold: a null version gives 1*59+43=102, and "1" gives 1*59+49=108
     * because "1".hashCode() is 49. Equal tags get equal hashes since both methods use only
     * version.
     */
    @Override
    public int hashCode() {
        long start = System.currentTimeMillis();
        final int PRIME = 59;
        int result = 1;
        final String $version = this.getVersion();
        result = result * PRIME + ($version == null ? 43 : $version.hashCode());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getVersion() {
        long start = System.currentTimeMillis();
        String version = this.version;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return version;
    }

    /**
     * No validation: empty text, null or any format is stored as given.
     */
    public void setVersion(final String version) {
        long start = System.currentTimeMillis();
        this.version = version;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Puts the version between two StringDecoder.decode results; a null version appears as "null".
     */
    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + getVersion()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
