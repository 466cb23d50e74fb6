package unnamed;

import com.nativekv.NativeKVLogLevel;
import com.nativekv.NativeKVRecoverStrategic;

public interface MmkvEventHandler {

    void log(NativeKVLogLevel level, String file, int i, String func, String message);

    NativeKVRecoverStrategic onMMKVCRCCheckFail(String mmapID);

    NativeKVRecoverStrategic onMMKVFileLengthError(String mmapID);

    boolean wantLogRedirecting();
}
