/*
 * A plain mutable holder with public fields and no checks; every field starts null.
 */
package unnamed;

/** Which news content to load: its content position (key), its name (value) and the page's subtitle. */
public class PatchRequest {
    public String key;
    public String value;
    public String subtitle;
}
