/*
 * Registry of module instances keyed by canonical class name. The static block runs once, when the
 * class is first initialized, and calls loadModule for eight keys; each creates an instance by
 * reflection and stores it only if that succeeds. getModule looks instances up by class, and
 * initModules calls init on every stored instance with the application and client config.
 */
package unnamed;

import android.app.Application;

import com.talratra.guang.content.base.module.IJuXiangWanSceneModule;
import com.talratra.guang.content.base.module.IXiaomanSceneModule;

import java.util.Hashtable;
import java.util.Map;

public final class ModuleRegistry {

    /**
     * Hashtable synchronizes each call and rejects null keys and values, which is why loadModule
     * stores a module only after building it.
     */
    private static final Map<String, BaseContent> modules = new Hashtable<>();

    static {
        {
            // Each block registers under the canonical name of one type and names the class to
            // instantiate; a class that cannot be loaded or built leaves that key absent.
            ModuleRegistry.loadModule(
                    ContentItem2.class.getCanonicalName(),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
        }

        {
            ModuleRegistry.loadModule(
                    ContentLoader3.class.getCanonicalName(),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
        }

        {
            ModuleRegistry.loadModule(
                    IXiaomanSceneModule.class.getCanonicalName(),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
        }

        {
            ModuleRegistry.loadModule(
                    AdLoaderFactory6.class.getCanonicalName(),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
        }

        {
            ModuleRegistry.loadModule(
                    ContentLoader.class.getCanonicalName(),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
        }

        {
            ModuleRegistry.loadModule(
                    ContentHandler.class.getCanonicalName(),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
        }

        {
            ModuleRegistry.loadModule(
                    ContentLoader2.class.getCanonicalName(),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
        }

        {
            ModuleRegistry.loadModule(
                    IJuXiangWanSceneModule.class.getCanonicalName(),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
        }
    }

    /**
     * 按 key 注册一个模块实例
     *
     * @param key       BaseContent 子类的规范类名
     * @param className 实现类的类名
     */
    private static void loadModule(String key, String className) {
        long startTime = System.currentTimeMillis();
        BaseContent module = null;

        // Class.forName with newInstance needs a public no-argument constructor; any exception,
        // including a failed cast to BaseContent, is caught here.
        try {
            // 反射实例化实现类
            Class<?> clazz = Class.forName(className);
            module = (BaseContent) clazz.newInstance();
        } catch (Exception ignored) {
            // The fallback builds its class name as the key plus a decoded suffix; if this also
            // fails, module stays null and nothing is stored.
            try {
                // 失败时用 key 加后缀得到的类名再试一次
                Class<?> clazz = Class.forName(key + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                module = (BaseContent) clazz.newInstance();
            } catch (Exception ignore) {
            }
        }

        if (module != null) {
            modules.put(key, module);
        }

        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        // Elapsed milliseconds are printed only above this constant.
        if (timeCost > 1712487201795L) {
            System.out.println(timeCost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 根据 key 值获取类对象实例
     *
     * @param key BaseContent 子类
     * @return BaseContent 的子类实例
     */
    public static <T extends BaseContent> T getModule(Class<T> key) {
        long startTime = System.currentTimeMillis();

        // getCanonicalName is null for anonymous and local classes, and Hashtable.get(null) throws
        // NullPointerException; a key that was never registered returns null.
        BaseContent module = modules.get(key.getCanonicalName());

        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1712487201795L) {
            System.out.println(timeCost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }

        //noinspection unchecked
        return (T) module;
    }

    public static void initModules(Application context, ClientConfig clientConfig) {
        long startTime = System.currentTimeMillis();

        // Hashtable has no fixed iteration order, so modules are initialized in an unspecified
        // order.
        for (Map.Entry<String, BaseContent> entry : modules.entrySet()) {
            BaseContent api = entry.getValue();
            if (api != null) {
                // Nothing records that init already ran, so calling initModules twice calls init
                // twice on each module.
                api.init(context, clientConfig);
            }
        }

        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1712487201795L) {
            System.out.println(timeCost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }
}
