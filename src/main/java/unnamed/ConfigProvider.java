/*
 * Builds a JsonResponseFilter with a null argument and returns it as a JsonCallback, timing the
 * construction with the same elapsed-time check used across these classes.
 */
package unnamed;

public class ConfigProvider {

    public JsonCallback createConfig() {
        long timeMillis = System.currentTimeMillis();
        JsonResponseFilter jsonResponseFilter = new JsonResponseFilter(null);
        long j = System.currentTimeMillis() - timeMillis;
        if (j > 1712487196628L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonResponseFilter;
    }

}
