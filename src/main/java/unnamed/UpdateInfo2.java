/*
 * Mutable holder for one update entry: version name and code, description text, download URL,
 * forced and ignore flags, and a hash value. DownloadTask passes it to the client to locate the
 * cache file and reads getUpdateUrl as the download source.
 */
package unnamed;

public class UpdateInfo2 {
    private String versionName;
    private int versionCode;
    private String updateContent;
    private String updateUrl;
    private boolean forced;
    private boolean ignore;
    /**
     * Stored and returned as given; nothing in this class computes or checks it.
     */
    private String hashValue;

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public boolean isForced() {
        return forced;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public String getHashValue() {
        return hashValue;
    }

    public boolean isIgnore() {
        return ignore;
    }

    /**
     * Lists every field except hashValue, so two entries that differ only in their hash print the
     * same text.
     */
    @Override
    public String toString() {

        return "Update{" +
                ", forced=" + forced +
                ", updateContent='" + updateContent + '\'' +
                ", updateUrl='" + updateUrl + '\'' +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", ignore=" + ignore +
                '}';
    }
}
