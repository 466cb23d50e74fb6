/*
 * Holds three integer size values, two of them equal, and one string key from StringDecoder.
 */
package unnamed;

public interface AdSizeConstants {

    int SIZE_A = 1090;

    int SIZE_B = 1090;

    int SIZE_C = 1080;

    String KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});
}
