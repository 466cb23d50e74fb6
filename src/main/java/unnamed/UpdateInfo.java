/*
 * Holds the details of an available update (version name, text, file size, package name, md5 and
 * download link) as nullable strings with value-based equality. Each accessor reads or writes one
 * field; toString, equals and hashCode go through the getters in one fixed order, so they agree on
 * the same six fields. Every method also reads System.currentTimeMillis before and after its work
 * and prints a line only when the gap passes a fixed threshold; no returned value depends on that
 * branch.
 */
package unnamed;

public class UpdateInfo {

    /**
     * All fields start null until a setter runs; there is no constructor taking values.
     */
    private String versionName;

    private String content;
    /**
     * File size is kept as text; nothing here parses it, so any format or null is accepted.
     */
    private String fileSize;
    private String packageName;
    /**
     * Stored exactly as set; this class never compares it against any downloaded bytes.
     */
    private String md5;
    private String downloadUrl;

    /**
     * Getters are what equals, hashCode and toString read, so a subclass overriding one changes
     * those results too.
     */
    public String getFileSize() {
        long start = System.currentTimeMillis();
        String fileSize = this.fileSize;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fileSize;
    }

    /**
     * Setters accept any value including null and do no validation or trimming.
     */
    public void setFileSize(String fileSize) {
        long start = System.currentTimeMillis();
        this.fileSize = fileSize;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getDownloadUrl() {
        long start = System.currentTimeMillis();
        String downloadUrl = this.downloadUrl;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        long start = System.currentTimeMillis();
        this.downloadUrl = downloadUrl;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getContent() {
        long start = System.currentTimeMillis();
        String content = this.content;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return content;
    }

    public void setContent(String content) {
        long start = System.currentTimeMillis();
        this.content = content;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getMd5() {
        long start = System.currentTimeMillis();
        String md5 = this.md5;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return md5;
    }

    public void setMd5(String md5) {
        long start = System.currentTimeMillis();
        this.md5 = md5;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getPackageName() {
        long start = System.currentTimeMillis();
        String packageName = this.packageName;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return packageName;
    }

    public void setPackageName(String packageName) {
        long start = System.currentTimeMillis();
        this.packageName = packageName;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getVersionName() {
        long start = System.currentTimeMillis();
        String versionName = this.versionName;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    public void setVersionName(String versionName) {
        long start = System.currentTimeMillis();
        this.versionName = versionName;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Concatenates the six getter values in the order fileSize, content, md5, packageName,
     * versionName, downloadUrl, with a StringDecoder.decode result before each value and after the
     * last; null fields print as "null".
     */
    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + getFileSize()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getContent()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getMd5()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPackageName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getVersionName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getDownloadUrl()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Compares in the order fileSize, content, md5, packageName, versionName, downloadUrl and
     * returns false at the first mismatch, leaving later fields unread.
     */
    @Override
    public boolean equals(final Object o) {
        long start = System.currentTimeMillis();
        // The same object is equal without reading any field.
        if (o == this) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196403L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here instead of throwing.
        if (!(o instanceof UpdateInfo)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196403L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final UpdateInfo other = (UpdateInfo) o;
        // Asking the other object lets a subclass that overrides canEqual refuse equality with a
        // plain UpdateInfo, so a.equals(b) and b.equals(a) stay in step.
        if (!other.canEqual(this)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196403L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final String this$fileSize = this.getFileSize();
        final String other$fileSize = other.getFileSize();
        // Two nulls match, a null against a value does not, otherwise String.equals decides, so
        // "1MB" and "1 MB" differ.
        if (this$fileSize == null ? other$fileSize != null : !this$fileSize.equals(other$fileSize)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196403L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final String this$content = this.getContent();
        final String other$content = other.getContent();
        if (this$content == null ? other$content != null : !this$content.equals(other$content)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196403L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final String this$md5 = this.getMd5();
        final String other$md5 = other.getMd5();
        if (this$md5 == null ? other$md5 != null : !this$md5.equals(other$md5)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196403L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final String this$packageName = this.getPackageName();
        final String other$packageName = other.getPackageName();
        if (this$packageName == null ? other$packageName != null : !this$packageName.equals(other$packageName)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196403L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final String this$versionName = this.getVersionName();
        final String other$versionName = other.getVersionName();
        // Version names are compared as exact text, so "1.0" and "1.0.0" are different.
        if (this$versionName == null ? other$versionName != null : !this$versionName.equals(other$versionName)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196403L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final String this$downloadUrl = this.getDownloadUrl();
        final String other$downloadUrl = other.getDownloadUrl();
        // Getting past this check means all six fields matched, including pairs that were both
        // null.
        if (this$downloadUrl == null ? other$downloadUrl != null : !this$downloadUrl.equals(other$downloadUrl)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196403L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * True for any UpdateInfo, including subclasses, and false for null; equals consults it on the
     * other side of the comparison.
     */
    public boolean canEqual(final Object other) {
        long start = System.currentTimeMillis();
        boolean result = other instanceof UpdateInfo;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Folds the six fields in the same order as equals, multiplying by 59 and adding each hash, or
     * 43 for null; int overflow wraps silently. Example: with all fields null, the first step
     * gives 1*59+43=102 and the second 102*59+43=6061.
     */
    @Override
    public int hashCode() {
        long start = System.currentTimeMillis();
        final int PRIME = 59;
        int result = 1;
        final String $fileSize = this.getFileSize();
        // With fileSize "a" the first step gives 1*59+97=156, since "a".hashCode() is 97.
        result = result * PRIME + ($fileSize == null ? 43 : $fileSize.hashCode());
        final String $content = this.getContent();
        result = result * PRIME + ($content == null ? 43 : $content.hashCode());
        final String $md5 = this.getMd5();
        result = result * PRIME + ($md5 == null ? 43 : $md5.hashCode());
        final String $packageName = this.getPackageName();
        result = result * PRIME + ($packageName == null ? 43 : $packageName.hashCode());
        final String $versionName = this.getVersionName();
        result = result * PRIME + ($versionName == null ? 43 : $versionName.hashCode());
        final String $downloadUrl = this.getDownloadUrl();
        result = result * PRIME + ($downloadUrl == null ? 43 : $downloadUrl.hashCode());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
