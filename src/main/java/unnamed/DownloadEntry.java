/*
 * Mutable holder for a download's name, URL and local path; each field starts null and changes
 * only through its setter.
 */
package unnamed;

public class DownloadEntry {

    private String name;
    private String url;
    private String path;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

}
