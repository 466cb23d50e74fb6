package unnamed;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 数据缓存：内存软引用 + MMKV 持久化
 */
public class CacheManager {

    public static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String staleKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String timestampKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String indexKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final Map<String, SoftReference<Object>> memoryCache = new ConcurrentHashMap<>();

    // ==================== 写入与查询 ====================

    public static void cacheAndPersist(Catalog data) {
        long bt = System.currentTimeMillis();
        if (data == null || data.getShelves() == null || data.getShelves().isEmpty()) {
            long cost = System.currentTimeMillis() - bt;
            if (cost > 1712487196376L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        memoryCache.put(cacheKey, new SoftReference<>(data));
        ThreadUtils2.execute(() -> {
            long b = System.currentTimeMillis();
            persistAll(data);
            long e = System.currentTimeMillis() - b;
            if (e > 1712487196376L) {
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long cost = System.currentTimeMillis() - bt;
        if (cost > 1712487196376L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void saveItem(Catalog.Shelf  dataItem) {
        long bt = System.currentTimeMillis();
        ThreadUtils2.execute(() -> {
            long b = System.currentTimeMillis();
            persistItem(MmkvHelper.getMmkv(storeName), dataItem);
            long e = System.currentTimeMillis() - b;
            if (e > 1712487196376L) {
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + dataItem.getName() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + dataItem.getBatches().size());
        long cost = System.currentTimeMillis() - bt;
        if (cost > 1712487196376L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void updateItem(Catalog.Shelf info) {
        long bt = System.currentTimeMillis();
        Catalog data = getCached();
        Set<Catalog.Shelf> set = new HashSet<>();
        if (data != null) {
            if (data.getArchivedShelves() != null) {
                set.addAll(data.getArchivedShelves());
            }
            if (data.getShelves() != null) {
                set.addAll(data.getShelves());
            }
        }
        if (set.size() > 0) {
            for (Catalog.Shelf dataItem : set) {
                if (info.getName().equals(dataItem.getName())) {
                    dataItem.setBatches(info.getBatches());
                    ThreadUtils2.execute(() -> {
                        long b = System.currentTimeMillis();
                        persistItem(MmkvHelper.getMmkv(storeName), dataItem);
                        long e = System.currentTimeMillis() - b;
                        if (e > 1712487196376L) {
                            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                    LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + dataItem.getName()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + info.getBatches().size());
                }
            }
        }
        long cost = System.currentTimeMillis() - bt;
        if (cost > 1712487196376L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Catalog getCached() {
        long bt = System.currentTimeMillis();
        SoftReference<Object> ref = memoryCache.get(cacheKey);
        Object cached = ref != null ? ref.get() : null;
        if (cached instanceof Catalog) {
            long cost = System.currentTimeMillis() - bt;
            if (cost > 1712487196376L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return (Catalog) cached;
        }
        Catalog data = loadFromStorage();
        if (data != null) {
            memoryCache.put(cacheKey, new SoftReference<Object>(data));
        }
        long cost = System.currentTimeMillis() - bt;
        if (cost > 1712487196376L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    public static boolean hasStoredData() {
        long bt = System.currentTimeMillis();
        String timestamp = null;
        try {
            timestamp = MmkvHelper.getMmkv(storeName).decodeString(cacheKey, null);
            boolean result = !TextUtils.isEmpty(timestamp);
            long cost = System.currentTimeMillis() - bt;
            if (cost > 1712487196376L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } catch (Exception e) {
            AdResultInfo info = new AdResultInfo();
            info.resultInfo = timestamp;
            info.errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter6.reportObject(info);
            long cost = System.currentTimeMillis() - bt;
            if (cost > 1712487196376L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    // ==================== 核心存储逻辑 ====================

    /**
     * 全量持久化.
     */
    @WorkerThread
    private static void persistAll(Catalog data) {
        long bt = System.currentTimeMillis();
        if (data == null) {
            long cost = System.currentTimeMillis() - bt;
            if (cost > 1712487196376L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        MMKV mmkv = MmkvHelper.getMmkv(storeName);
        mmkv.remove(staleKey);
        StringBuilder builder = new StringBuilder();
        List<Catalog.Shelf> shelves = new ArrayList<>();
        if (data.getArchivedShelves() != null) {
            shelves.addAll(data.getArchivedShelves());
        }
        if (data.getShelves() != null) {
            shelves.addAll(data.getShelves());
        }
        try {
            for (int i = 0; i < shelves.size(); i++) {
                Catalog.Shelf shelf = shelves.get(i);
                String key = shelf.getName();
                builder.append(key);
                if (i != shelves.size() - 1) {
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            String key = builder.toString();
            String s = mmkv.decodeString(indexKey);
            mmkv.encode(indexKey, key);
            mmkv.encode(timestampKey, System.currentTimeMillis());
            removeStaleKeys(mmkv, s, key);
            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        long cost = System.currentTimeMillis() - bt;
        if (cost > 1712487196376L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static Catalog loadFromStorage() {
        long bt = System.currentTimeMillis();
        MMKV mmkv = MmkvHelper.getMmkv(storeName);
        long start = System.currentTimeMillis();
        Catalog data = null;
        try {
            String leaveItem = mmkv.decodeString(indexKey);
            String[] split = null;
            if (!TextUtils.isEmpty(leaveItem)) {
                split = leaveItem.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (split == null || split.length == 0) {
                return null;
            }
            data = new Catalog();
            List<Catalog.Shelf> list = new ArrayList<>();
            data.setShelves(list);
            for (String s : split) {
                String item = mmkv.decodeString(s);
                if (!TextUtils.isEmpty(item)) {
                    Catalog.Shelf shelf = JSON.parseObject(item, Catalog.Shelf.class);
                    list.add(shelf);
                }
            }
            return data;
        } catch (Exception e) {
            AdResultInfo info = new AdResultInfo();
            info.resultInfo = e.getMessage();
            info.errorType = StringDecoder.decode(new byte[]{-39, -73, -121, -47, -68, -96, -34, -66, -110, -46, -69,
                    -111, -43, -72, -91, -47, -101, -81, -33, -94, -108}, new byte[]{});
            EventReporter6.reportObject(info);
            // 解析中途失败时返回已读取的部分数据
            return data;
        } finally {
            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (System.currentTimeMillis() - start));
            long cost = System.currentTimeMillis() - bt;
            if (cost > 1712487196376L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 持久化单个分区数据.
     */

    @WorkerThread
    private static void persistItem(MMKV mmkv, Catalog.Shelf item) {
        long bt = System.currentTimeMillis();
        mmkv.encode(item.getName(), JSON.toJSONString(item));
        long cost = System.currentTimeMillis() - bt;
        if (cost > 1712487196376L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 删除旧索引中有、新索引中没有的条目及其文件缓存
    private static void removeStaleKeys(MMKV mmkv, String oldData, String newData) throws Exception {
        long bt = System.currentTimeMillis();
        if (TextUtils.isEmpty(oldData)) {
            long cost = System.currentTimeMillis() - bt;
            if (cost > 1712487196376L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String[] keys = oldData.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String[] data = newData.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (String key : keys) {
            boolean found = false;
            for (String d : data) {
                if (key.equals(d)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                mmkv.remove(key);
                FileCache cache = FileCache.getInstance();
                cache.delete(cache.getFile(key));
            }
        }
        long cost = System.currentTimeMillis() - bt;
        if (cost > 1712487196376L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
