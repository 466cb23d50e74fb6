/*
 * A mutable pair of two strings with plain getters and setters and no validation. Equality is by
 * object identity, since equals is not overridden.
 */
package unnamed;

public class KeyValue {

    /**
     * Both empty-string defaults are always overwritten, because the only constructor assigns both
     * fields. A null passed there is stored as null.
     */
    private String key = "";

    private String value = "";
    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        long startTime = System.currentTimeMillis();
        String str = this.key;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196446l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * The setters accept null and any other string without checks, so getKey and getValue can
     * return null.
     */
    public void setKey(String str) {
        long startTime = System.currentTimeMillis();
        this.key = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196446l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setValue(String str) {
        long startTime = System.currentTimeMillis();
        this.value = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196446l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getValue() {
        long startTime = System.currentTimeMillis();
        String str = this.value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196446l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
