/*
 * Keeps a static registry of provider classes by module name and creates one ApplicationProvider
 * per entry. register records the classes, and initAll must run after it: it builds each class
 * through its no-arg constructor, gives it the Application and stores it. get then looks instances
 * up by a class's canonical name. Both maps are plain HashMaps with no locking.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * 模块注册(初始化)
 */
public class ModuleRegistry2 {

    private final static Map<String, Class<?>> classMap = new HashMap<>();
    private final static Map<String, ApplicationProvider> instanceMap = new HashMap<>();

    public static void initAll(Application app){
        long start = System.currentTimeMillis();
        // Once any instance exists, later calls return at once, so classes registered afterwards
        // are not built by this method.
        if (!instanceMap.isEmpty()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196950L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        for (Map.Entry<String, Class<?>> entry : classMap.entrySet()) {
            String key = entry.getKey();
            Class<?> providerClass = entry.getValue();
            ApplicationProvider provider = null;
            try {
                // newInstance needs an accessible no-arg constructor, and a class that fails here
                // or is not an ApplicationProvider is logged in the catch and skipped.
                provider = (ApplicationProvider) providerClass.newInstance();
            } catch (Exception e) {
                LogHelper2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + providerClass + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (provider != null) {
                provider.setApplication(app);
                instanceMap.put(key, provider);
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196950L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Registering the same module name again replaces the earlier class.
     */
    public static void register(String moduleName, Class<?> providerClazz) {
        long start = System.currentTimeMillis();
        classMap.put(moduleName, providerClazz);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196950L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取ApplicationProvider类型对象
     */
    @Nullable
    public static <T extends ApplicationProvider> T get(Class<T> clazz) {
        long start = System.currentTimeMillis();
        // A hit needs the module to have been registered under the class's canonical name and
        // initAll to have run, otherwise this returns null, and the cast is unchecked.
        T provider = (T) instanceMap.get(clazz.getCanonicalName());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196950L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return provider;
    }
}
