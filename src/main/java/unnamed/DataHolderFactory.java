/*
 * Builds a ResourceLoader for a key; each call returns a fresh instance, so two calls with one key
 * give two separate loaders.
 */
package unnamed;

public final class DataHolderFactory {
    public static ResourceLoader createDataHolder(String key) {
        long startTime = System.currentTimeMillis();

        ResourceLoader dataHolder = new ResourceLoader(key);

        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        // Elapsed time is printed only above this constant.
        if (timeCost > 1712487201805L) {
            System.out.println(timeCost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }

        return dataHolder;
    }
}
