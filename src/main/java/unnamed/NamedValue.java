/*
 * Holds one string, fixed at construction, as an AdItem2, and returns it unchanged from getValue.
 */
package unnamed;

public class NamedValue implements AdItem2 {
    /**
     * Final and set once; a null passed to the constructor is stored and returned as is.
     */
    private final String value;

    public NamedValue(String value) {
        this.value = value;
    }

    public String getValue() {
        long startTime = System.currentTimeMillis();
        String result = value;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196642L) {
            System.out.println(executionTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
