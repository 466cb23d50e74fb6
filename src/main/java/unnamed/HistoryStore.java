/*
 * Keeps a newest-first history of AdInfo2 records as one JSON array string in an MMKV store
 * obtained through MmkvHolder. recordAsync hands a record to BackgroundExecutor, where
 * addToHistory reads and parses the array with fastjson, puts the record at the front and writes
 * the whole list back. The store name and key are fixed at class initialization.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class HistoryStore {
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String historyKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static class InstanceHolder {
        private static final HistoryStore INSTANCE = new HistoryStore();

        private InstanceHolder() {
        }

        public static HistoryStore get() {
            return INSTANCE;
        }
    }

    private HistoryStore() {
        // Fetched once here; the returned instance is not kept.
        MmkvHolder.getInstance()
                .getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static HistoryStore getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Returns at once; the load, prepend and save run later on the executor.
     */
    public void recordAsync(AdInfo2 adInfo) {
        BackgroundExecutor.getInstance().execute(() -> {
            addToHistory(adInfo);
        });
    }

    private static void addToHistory(AdInfo2 adInfo) {
        List<AdInfo2> list = loadHistory();
        if (list == null) {
            list = new ArrayList<>();
        }

        // Index 0 keeps newest first: stored [B, A] plus C is saved as [C, B, A].
        list.add(0, adInfo);

        saveHistory(list);
    }

    private static List<AdInfo2> loadHistory() {
        MMKV mmkvShared = MmkvHolder.getInstance().getMmkv(storeName);
        if (null == mmkvShared) {
            return null;
        }

        // A missing key yields the default empty string, and a parse failure is caught. Both give
        // null, so the next save starts over from a one-element list.
        try {
            String str = mmkvShared.decodeString(historyKey, "");
            if (!TextUtils.isEmpty(str)) {
                return JSON.parseArray(str, AdInfo2.class);
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Writes nothing when MmkvHolder returns no store, so the record is dropped.
     */
    private static void saveHistory(List<AdInfo2> list) {
        MMKV mmkvShared = MmkvHolder.getInstance().getMmkv(storeName);
        if (null == mmkvShared) {
            return;
        }
        mmkvShared.encode(historyKey, JSON.toJSONString(list));
    }
}
