/*
 * Holds one string in a public field; wrap creates the holder.
 */
package unnamed;

public class StringWrapper {
    public String content;

    public static StringWrapper wrap(String str) {
        StringWrapper s = new StringWrapper();
        s.content = str;
        return s;
    }
}
