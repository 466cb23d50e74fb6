/*
 * Reads a boolean through reflection: it loads a class by a decoded name, calls a static
 * no-argument method to get an instance, then calls a no-argument method on that instance. Any
 * thrown error, a null instance, a non-Boolean result or an API level below Lollipop yields false.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public class ReflectiveFlagChecker {

    /**
     * 通过反射取得单例，再读取其布尔状态
     */
    public static boolean isReflectiveFlagSet() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return false;
            }
            Class<?> enabledClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getDeclaredMethod throws NoSuchMethodException rather than returning null, so a
            // missing method ends in the catch block.
            Method instanceMethod = enabledClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (instanceMethod == null) {
                return false;
            }
            // invoke with a null receiver only works if the method is static.
            Object instance = instanceMethod.invoke(null);

            if (instance == null) {
                return false;
            }
            Method isEnabledMethod = enabledClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (isEnabledMethod == null) {
                return false;
            }
            Object isEnabled = isEnabledMethod.invoke(instance);
            if (isEnabled instanceof Boolean) {
                return (boolean) isEnabled;
            }
        } catch (Throwable t) {
            if (DebugConfig.isDebug()) {
                t.printStackTrace();
            }
        }
        return false;
    }

}
