/*
 * Returns the MMKV instance that MmkvHelper2 gives for the alias, unchanged, with an elapsed-time
 * check around the call.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvHelper {
    public static MMKV getMmkv(String alias) {
        long startTime = System.currentTimeMillis();
        MMKV mmkv = MmkvHelper2.getMmkv(alias);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196440L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mmkv;
    }
}
