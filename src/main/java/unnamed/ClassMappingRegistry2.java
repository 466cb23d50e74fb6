/*
 * Maps interface names to implementation classes in ModuleRegistry2 so the implementations can
 * later be found by an interface's canonical name; registerAll must run before such lookups.
 */
package unnamed;

public class ClassMappingRegistry2 {
    
    /**
     * 将接口与其实现类注册到注册表
     */
    private static void registerMapping(Class<?> ownerKey, Class<?> valueClass) {
       
        valueClass.getCanonicalName();
        // 直接将名字到实现类注册到注册表
        ModuleRegistry2.register(ownerKey.getCanonicalName(), valueClass);
    }

    /**
     * Registers five fixed pairs.
     */
    public static void registerAll() {
        // 为各接口注册其实现类
        registerMapping(AdLoader2.class, AlipayBridge.class);

        registerMapping(InnerBuyService.class, InnerBuyAdapter.class);

        registerMapping(WebCache.class, AppInitializer2.class);
        
        registerMapping(AdLifecycle.class, AdActivityLauncher.class);

        registerMapping(WxApiCallback.class, WeChatLoginPayHandler.class);

    }
}
