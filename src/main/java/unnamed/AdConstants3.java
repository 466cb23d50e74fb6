/*
 * Holds one shared key string, decoded once when the interface initializes.
 */
package unnamed;

public interface AdConstants3 {

    String CONFIG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

}
