/*
 * Holds one string key, computed by StringDecoder.decode at interface initialization.
 */
package unnamed;

/**
 * 键常量定义接口.
 */
public interface KeyConstants {

	String constantKey = StringDecoder.decode(new byte[]{}, new byte[]{});

}
