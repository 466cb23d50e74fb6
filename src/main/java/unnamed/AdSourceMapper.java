/*
 * Builds, once when the class loads, a two-level lookup table. Each SDK key string maps to a table
 * that turns that SDK's numeric ad-type code into an AdSourceType. resolveSourceType takes a
 * loader, reads its ad source's SDK name and the loader's type code, and looks both up. It falls
 * back to OTHER whenever any step finds nothing. The same code number means different things per
 * SDK: code 5 is FEED in the first table but FULL_VIDEO in the second.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

public class AdSourceMapper {
    // SDK name -> (SDK-specific ad type code -> AdSourceType)
    public static final Map<String, Map<Integer, AdSourceType>> sourceTypesByKey = new HashMap<String, Map<Integer, AdSourceType>>();

    static {
        // Each block decodes a key, creates an inner map, registers it, and only then fills it.
        // Filling after registering works because the outer map holds the same map object. If two
        // decoded keys were equal, the later put would replace the earlier table entirely.
        String sdkKey1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        Map<Integer, AdSourceType> typeMap1 = new HashMap<Integer, AdSourceType>();
        sourceTypesByKey.put(sdkKey1, typeMap1);
        // The local simply reuses FEED for codes 3, 5 and 7 of this table.
        AdSourceType feedType = AdSourceType.FEED;
        typeMap1.put(3,feedType);
        typeMap1.put(5,feedType);
        typeMap1.put(6,AdSourceType.REWARD_VIDEO);
        typeMap1.put(7,feedType);
        typeMap1.put(8, AdSourceType.SPLASH);
        typeMap1.put(9, AdSourceType.INTERACTION);
        typeMap1.put(10, AdSourceType.BANNER);
        typeMap1.put(11, AdSourceType.INTERACTION);
        typeMap1.put(12, AdSourceType.FULL_VIDEO);
        String sdkKey2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        Map<Integer, AdSourceType> typeMap2 = new HashMap<Integer, AdSourceType>();
        sourceTypesByKey.put(sdkKey2, typeMap2);
        // Many codes share one type (1, 6, 12 and 15 all give INTERACTION), so a type can't be
        // turned back into a single code.
        typeMap2.put(1, AdSourceType.INTERACTION);
        typeMap2.put(2, AdSourceType.REWARD_VIDEO);
        typeMap2.put(4, AdSourceType.FEED);
        typeMap2.put(5, AdSourceType.FULL_VIDEO);
        typeMap2.put(6, AdSourceType.INTERACTION);
        typeMap2.put(7, AdSourceType.SPLASH);
        typeMap2.put(8, AdSourceType.FEED);
        typeMap2.put(12, AdSourceType.INTERACTION);
        typeMap2.put(15, AdSourceType.INTERACTION);
        typeMap2.put(16, AdSourceType.FEED);
        typeMap2.put(17, AdSourceType.FEED);
        typeMap2.put(20, AdSourceType.BANNER);
        typeMap2.put(21, AdSourceType.BANNER);
        typeMap2.put(23, AdSourceType.BANNER);
        String sdkKey3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        Map<Integer, AdSourceType> typeMap3 = new HashMap<Integer, AdSourceType>();
        sourceTypesByKey.put(sdkKey3, typeMap3);
        typeMap3.put(2, AdSourceType.SPLASH);
        typeMap3.put(3, AdSourceType.FEED);
        typeMap3.put(9, AdSourceType.FEED);
        // Codes are inserted out of numeric order (9 before 4), which has no effect on a HashMap
        // lookup.
        typeMap3.put(4, AdSourceType.FEED);
        typeMap3.put(5, AdSourceType.FEED);
        typeMap3.put(6, AdSourceType.REWARD_VIDEO);
        typeMap3.put(7, AdSourceType.BANNER);
        typeMap3.put(8, AdSourceType.INTERACTION);
        typeMap3.put(10, AdSourceType.INTERACTION);
        String sdkKey4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        Map<Integer, AdSourceType> typeMap4 = new HashMap<Integer, AdSourceType>();
        sourceTypesByKey.put(sdkKey4, typeMap4);
        typeMap4.put(1, AdSourceType.REWARD_VIDEO);
        typeMap4.put(2, AdSourceType.FEED);
        typeMap4.put(3, AdSourceType.INTERACTION);
        typeMap4.put(4, AdSourceType.BANNER);
        typeMap4.put(5, AdSourceType.FULL_VIDEO);
        typeMap4.put(6, AdSourceType.SPLASH);
        typeMap4.put(7, AdSourceType.INTERACTION);
        String sdkKey5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        Map<Integer, AdSourceType> typeMap5 = new HashMap<Integer, AdSourceType>();
        sourceTypesByKey.put(sdkKey5, typeMap5);
        // This table has a single code, so any other code from this SDK resolves to OTHER.
        typeMap5.put(1, AdSourceType.FEED);
        String sdkKey6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        Map<Integer, AdSourceType> typeMap6 = new HashMap<Integer, AdSourceType>();
        sourceTypesByKey.put(sdkKey6, typeMap6);
        typeMap6.put(1, AdSourceType.FEED);
        typeMap6.put(2, AdSourceType.INTERACTION);
        typeMap6.put(3, AdSourceType.FEED);
        typeMap6.put(4, AdSourceType.SPLASH);
        typeMap6.put(5, AdSourceType.REWARD_VIDEO);
        typeMap6.put(6, AdSourceType.FULL_VIDEO);
        String sdkKey7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        Map<Integer, AdSourceType> typeMap7 = new HashMap<Integer, AdSourceType>();
        sourceTypesByKey.put(sdkKey7, typeMap7);
        typeMap7.put(1, AdSourceType.REWARD_VIDEO);
        typeMap7.put(2, AdSourceType.FULL_VIDEO);
        typeMap7.put(3, AdSourceType.FEED);
        typeMap7.put(4, AdSourceType.FEED);
        typeMap7.put(5, AdSourceType.FEED);
        // Mapping code 6 to OTHER gives the same result as leaving it unmapped, since unmapped
        // codes also become OTHER.
        typeMap7.put(6, AdSourceType.OTHER);
        typeMap7.put(7, AdSourceType.SPLASH);
        String sdkKey8 = StringDecoder.decode(new byte[]{}, new byte[]{});
        Map<Integer, AdSourceType> typeMap8 = new HashMap<Integer, AdSourceType>();
        sourceTypesByKey.put(sdkKey8, typeMap8);
        typeMap8.put(1, AdSourceType.REWARD_VIDEO);
        typeMap8.put(2, AdSourceType.INTERACTION);
        typeMap8.put(3, AdSourceType.FEED);
        typeMap8.put(4, AdSourceType.INTERACTION);
        String sdkKey9 = StringDecoder.decode(new byte[]{}, new byte[]{});
        Map<Integer, AdSourceType> typeMap9 = new HashMap<Integer, AdSourceType>();
        sourceTypesByKey.put(sdkKey9, typeMap9);
        typeMap9.put(1, AdSourceType.SPLASH);
        typeMap9.put(2, AdSourceType.REWARD_VIDEO);
        typeMap9.put(3, AdSourceType.FULL_VIDEO);
        typeMap9.put(5, AdSourceType.INTERACTION);
        String sdkKey10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        Map<Integer, AdSourceType> typeMap10 = new HashMap<Integer, AdSourceType>();
        sourceTypesByKey.put(sdkKey10, typeMap10);
        typeMap10.put(1, AdSourceType.SPLASH);
        typeMap10.put(2, AdSourceType.REWARD_VIDEO);
        typeMap10.put(3, AdSourceType.FULL_VIDEO);
        typeMap10.put(4, AdSourceType.INTERACTION);
        typeMap10.put(5, AdSourceType.BANNER);
        typeMap10.put(6, AdSourceType.FEED);
        typeMap10.put(7, AdSourceType.INTERACTION);
        String sdkKey11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        Map<Integer, AdSourceType> typeMap11 = new HashMap<Integer, AdSourceType>();
        sourceTypesByKey.put(sdkKey11, typeMap11);
        typeMap11.put(1, AdSourceType.SPLASH);
        typeMap11.put(2, AdSourceType.REWARD_VIDEO);
        typeMap11.put(4, AdSourceType.INTERACTION);
        typeMap11.put(5, AdSourceType.BANNER);
        typeMap11.put(8, AdSourceType.FEED);
        String sdkKey12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        Map<Integer, AdSourceType> typeMap12 = new HashMap<Integer, AdSourceType>();
        // The last table is registered but left empty, so every loader whose SDK name matches this
        // key resolves to OTHER.
        sourceTypesByKey.put(sdkKey12, typeMap12);
    }

    /**
     * Three cases yield no table: a null source, a DefaultAdPolicy source, or an SDK name with no
     * entry. Otherwise the type code is looked up. Any null result becomes OTHER, so the method
     * returns OTHER rather than null. For example, a source whose name is the second key with code
     * 7 gives SPLASH, while code 3 gives OTHER.
     */
    public static AdSourceType resolveSourceType(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdLoaderBase source = loader.getAdSource();
        AdSourceType sourceType;
        Map<Integer, AdSourceType> typesByCode;
        // Short-circuit || means the map lookup and its assignment run only after the null and
        // DefaultAdPolicy tests pass, so typesByCode is always assigned before the else branch
        // reads it.
        if (source == null || (source instanceof DefaultAdPolicy) || (typesByCode = sourceTypesByKey.get(loader.getAdSource().getSdkName())) == null) {
            sourceType = null;
        } else {
            // A code with no entry in the chosen table gives null here, which the next check turns
            // into OTHER.
            sourceType = typesByCode.get(loader.getAdTypeCode());
        }
        if (sourceType == null) {
            AdSourceType otherType = AdSourceType.OTHER;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196352l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return otherType;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196352l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceType;
    }
}
