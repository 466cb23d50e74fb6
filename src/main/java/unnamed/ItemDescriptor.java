/*
 * The constructor sets only key and value; title and tags start as null and are assigned directly.
 */
package unnamed;

import java.util.List;

/** Which content a news page shows: the content position (key) and its name (value), the channels (tags) and the session (title). */
public class ItemDescriptor {
    public String key;
    public String value;
    public String title;
    public List<String> tags;

    public ItemDescriptor(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
