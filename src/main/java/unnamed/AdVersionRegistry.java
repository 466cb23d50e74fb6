/*
 * Maps decoded configuration keys to AdVersion values and builds TargetInfo records for them in
 * two separate ways. loadInfo builds a record from AdSourceManager's MemberInfo for the key and
 * memoizes it in infoCache. getTargetInfo builds a fresh record from the AdVersion entry on every
 * call and never touches the cache. preloadAll fills infoCache by calling loadInfo for each
 * registered key.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdVersion;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps configuration keys to ad SDK versions and caches their target info.
 */
public class AdVersionRegistry {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_DETAIL = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Filled once in the static block. loadInfo and getTargetInfo treat any key absent here as
     * unknown, and a later put with an equal key replaces the earlier entry.
     */
    public static final Map<String, AdVersion> versionsByKey = new HashMap<>();

    static {
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.CSJ);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.GDT);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.KuaiShou);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.MOBVISTA);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.BAIDU);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.Sigmob);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.Vloveplay);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.MUSTANG);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.CSJMediation);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.TopOn);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.Bingomobi);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.OPPO);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.VIVO);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.TANX);
        versionsByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.ZJ);
    }

    /**
     * Only records built from a non-null MemberInfo are stored. A key whose source config is
     * missing is therefore looked up again on every loadInfo call.
     */
    public static final Map<String, TargetInfo> infoCache = new HashMap<>();
    /**
     * A plain mutable holder. A new instance has code 0 and name null, which is exactly what
     * getTargetInfo returns for an unknown key.
     */
    public static final class TargetInfo {
        public int targetCode;
        public String targetName;

        public String getTargetName() {
            long startZa = System.currentTimeMillis();
            String targetNameZb = targetName;
            long costZa = System.currentTimeMillis() - startZa;
            if (costZa > 1712487196350L) {
                System.out.println(costZa + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return targetNameZb;
        }

        /**
         * Both getters simply return the fields. Because loadInfo hands out the cached instance
         * itself, a caller that changes the public fields changes what later calls return for that
         * key.
         */
        public int getTargetCode() {
            long startZc = System.currentTimeMillis();
            int targetCodeZd = this.targetCode;
            long costZc = System.currentTimeMillis() - startZc;
            if (costZc > 1712487196350L) {
                System.out.println(costZc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return targetCodeZd;
        }
    }

    /**
     * The return values are discarded; the point of the loop is the side effect of filling
     * infoCache for every registered key.
     */
    public static void preloadAll() {
        long startZm = System.currentTimeMillis();
        for (String keyZj : versionsByKey.keySet()) {
            loadInfo(keyZj);
        }
        long costZm = System.currentTimeMillis() - startZm;
        if (costZm > 1712487196350L) {
            System.out.println(costZm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static TargetInfo loadInfo(String key) {
        long startZp = System.currentTimeMillis();
        // An unregistered key returns null and caches nothing.
        if (versionsByKey.get(key) == null) {
            long costZp = System.currentTimeMillis() - startZp;
            if (costZp > 1712487196350L) {
                System.out.println(costZp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Map<String, TargetInfo> cache = infoCache;
        // Since only non-null records are ever put, a hit here always yields a non-null record.
        if (cache.containsKey(key)) {
            TargetInfo infoZZ = cache.get(key);
            long costZp = System.currentTimeMillis() - startZp;
            if (costZp > 1712487196350L) {
                System.out.println(costZp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return infoZZ;
        }
        // On a cache miss the record is built from the source config: MemberInfo.modifiers becomes
        // targetCode and desc becomes targetName.
        MemberInfo memberInfo = AdSourceManager.getSourceConfig(key);
        // No config means null is returned without caching, so the next call retries the lookup.
        if (memberInfo == null) {
            long costZp = System.currentTimeMillis() - startZp;
            if (costZp > 1712487196350L) {
                System.out.println(costZp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        TargetInfo infoZq = new TargetInfo();
        infoZq.targetCode = memberInfo.modifiers;
        infoZq.targetName = memberInfo.desc;
        // Storing the record before returning means the next call for this key returns this same
        // instance.
        cache.put(key, infoZq);
        long costZp = System.currentTimeMillis() - startZp;
        if (costZp > 1712487196350L) {
            System.out.println(costZp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infoZq;
    }

    /**
     * Never returns null; an unregistered key yields a blank record with code 0 and name null. The
     * code and name come from the AdVersion entry rather than MemberInfo, so for the same key the
     * result can differ from loadInfo's.
     */
    @NonNull
    public static TargetInfo getTargetInfo(String key) {
        long startZr = System.currentTimeMillis();
        TargetInfo infoZs = new TargetInfo();
        AdVersion val = versionsByKey.get(key);
        if (val == null) {
            long costZr = System.currentTimeMillis() - startZr;
            if (costZr > 1712487196350L) {
                System.out.println(costZr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return infoZs;
        }
        infoZs.targetCode = val.getTargetCode();
        infoZs.targetName = val.getTargetName();
        long costZr = System.currentTimeMillis() - startZr;
        if (costZr > 1712487196350L) {
            System.out.println(costZr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infoZs;
    }

}
