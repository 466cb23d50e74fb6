/*
 * Combines the ApplicationProvider and CacheWriter contracts and exposes one shared constant key.
 */
package unnamed;

public interface WebCache extends ApplicationProvider, CacheWriter {


    static String baseKey = StringDecoder.decode(new byte[]{}, new byte[]{});

}
