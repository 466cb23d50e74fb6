/*
 * Static wrapper that passes a string to TextConverter.convert and returns its result unchanged.
 */
package unnamed;

public class StringUtils4 {
    public StringUtils4() {
    }

    /**
     * Null handling and the returned text depend entirely on TextConverter.convert; the timing
     * check never alters the result.
     */
    public static String resolveString(String src) {
        long startTime = System.currentTimeMillis();
        String result = TextConverter.convert(src);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196631L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
