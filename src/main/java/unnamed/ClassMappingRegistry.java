/*
 * Registers four interface-to-implementation pairs with ModuleRegistry2, each keyed by the
 * interface's canonical name; registerAll calls registerMapping once per pair.
 */
package unnamed;

/**
 * 类型映射注册
 * <p>
 * 以接口类的规范名为键，注册接口类与实现类的映射关系
 * </p>
 */
public class ClassMappingRegistry {

	public static void registerAll() {
		long l = System.currentTimeMillis();
		// The interface goes first and the implementation second; swapping them would key the
		// registry by the implementation's name.
		registerMapping(SdkConfig2.class, AppInfoProvider.class);
		registerMapping(AdSourceProvider.class, AdConfigProvider.class);
		registerMapping(AdRequestTask.class, TimedSdkBridge.class);
		registerMapping(AccountApi.class, SdkFacade.class);
		long l2 = System.currentTimeMillis() - l;
		if (l2 > 1712487196490L) {
			System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

	}

	private static void registerMapping(Class<?> targetInterface, Class<?> impl) {
		long l = System.currentTimeMillis();
		// For a nested class the key takes the dotted form, e.g. Outer.Inner.
		String registryKey = targetInterface.getCanonicalName();
		impl.getCanonicalName();
		ModuleRegistry2.register(registryKey, impl);
		long l2 = System.currentTimeMillis() - l;
		if (l2 > 1712487196490L) {
			System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

	}

}
