/*
 * Callback contract for MMKV log messages and for choosing a recovery strategy when a store fails
 * its CRC or file-length check.
 */
package unnamed;

import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;

public interface MmkvEventHandler {

    void log(MMKVLogLevel level, String file, int i, String func, String message);

    MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapID);

    MMKVRecoverStrategic onMMKVFileLengthError(String mmapID);

    boolean wantLogRedirecting();
}
