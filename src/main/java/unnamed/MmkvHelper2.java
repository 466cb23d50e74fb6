/*
 * Opens MMKV stores whose IDs are prefixed with a name derived from the current process, so
 * processes can keep separate stores for the same ID. The prefix is computed once and cached in a
 * static field; getMmkv always calls initProcessName first, so the prefix is set before it is
 * used.
 */
package unnamed;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.mmkv.MMKV;

//创建mmkv
public class MmkvHelper2 {
    /**
     * Cached prefix; it stays null until the first getMmkv call and is never null after it.
     */
    private static String processName;

    public static MMKV getMmkv(String mmkvId) {

        final long start = System.currentTimeMillis();

        initProcessName();

        // The store ID is the prefix followed by mmkvId; with an empty prefix it is just mmkvId.
        MMKV kv = MMKV.mmkvWithID(processName + mmkvId);

        final long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712487196955L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return kv;
    }

    private static void initProcessName() {
        final long start = System.currentTimeMillis();
        // Later calls return at once, so the prefix is worked out once per process.
        if (null != processName) {
            final long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1712487196955L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String pName = ProcessUtils.getCurrentProcessName();
        // A process name without the marker substring gets an empty prefix, so its stores use the
        // caller's ID unchanged.
        if (!pName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            processName = "";
            final long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1712487196955L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // replaceAll treats its first argument as a regular expression; the result then gets a
        // fixed suffix, which separates it from the caller's ID.
        processName = pName.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}))
                + StringDecoder.decode(new byte[]{}, new byte[]{});

        final long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712487196955L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
