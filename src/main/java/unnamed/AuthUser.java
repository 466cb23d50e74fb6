/*
 * Plain holder of display strings, all public and null until a caller or a deserializer assigns
 * them.
 */
package unnamed;

public class AuthUser {
    public String title;
    public String name;
    public String imageUrl;
    public String subtitle;
    public String linkUrl;
    public String description;
    public String buttonText;
    public String summary;
    public String iconUrl;
    public String label;
    public String hint;
}
