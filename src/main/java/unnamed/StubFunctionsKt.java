/*
 * Static helpers that ignore their arguments: every generic method returns null, every int method
 * returns 0, and the two void methods do nothing. Callers therefore get no data back and must cope
 * with a null result.
 */
package unnamed;

import kotlin.SinceKotlin;

/**
 * 占位方法，均返回默认值。
 */
@SinceKotlin(version = "1.2")
public class StubFunctionsKt {
    /**
     * T is inferred at the call site. Because null is returned, assigning the result to a
     * primitive through unboxing throws NullPointerException.
     */
    public static <T> T createPlaceholder(final int index) { return null; }
    public static <T> T resolveValue(final Object value) { return null; }
    public static <T> T resolveValueLongs(final int index, final long a, final long b, final Object value) { return null; }
    public static <T> T resolveValueIntLong(final int index, final long a, final Object value) { return null; }
    public static <T> T resolveValueTriple(final int index, final Object value, final Object extra) { return null; }
    public static <T> T resolveValueQuad(final int index, final Object value, final Object extra, final Object extra2, final Object extra3) { return null; }
    /**
     * Returns 0 whatever the input, so equal and unequal values hash alike.
     */
    public static int hashCodeOf(final int value) { return 0; }
    public static int readIntLong(final int index, final long a, final Object value) { return 0; }
    public static int computeIntPair(final int a, final Object value, final Object extra) { return 0; }
    public static int computeIntQuad(final int a, final Object value, final Object extra, final Object extra2, final Object extra3) { return 0; }
    public static int measureRange(final int index, final long a, final long b, final Object value) { return 0; }
    public static int countItems(final Object value) { return 0; }
    /**
     * Has no side effects, so nothing is discarded or released by either void method.
     */
    public static void discardValue(final Object value) {}
    public static void releaseHandle(final int index) {}
}
