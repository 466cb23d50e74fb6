/*
 * Wraps Arrays.asList, so the list has a fixed size and writes through to the array.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * 数组工具类
 */
public class ArrayUtils {

    /**
     * array转list
     */
    public static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }

}
