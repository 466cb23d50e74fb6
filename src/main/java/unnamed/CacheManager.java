/*
 * Keeps a Catalog of shelves in a soft-referenced memory map and mirrors it into an MMKV store,
 * and it also drives a runtime permission request with a fallback settings dialog. On the cache
 * side, cacheAndPersist, saveItem and updateItem change memory right away and hand the MMKV writes
 * to ThreadUtils2.execute. The MMKV layout is one JSON entry per shelf name plus an index entry
 * listing the names, which persistAll rewrites and loadFromStorage reads back when getCached finds
 * the soft reference cleared. On the permission side, a lazily created singleton holds the last
 * request and deny times read from SharedPrefs. requestPermission consults those times before
 * asking the system, and the tip scheduled just before asking is cancelled when the result
 * arrives.
 */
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
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import androidx.core.content.ContextCompat;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.talratra.guang.standard.PermissionTipDialog;

/**
 * 数据缓存：内存软引用 + MMKV 持久化
 */
public class CacheManager {

    /**
     * Name of the MMKV store that every cache read and write in this class opens through
     * MmkvHelper.getMmkv.
     */
    public static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Entry removed at the start of each full persist, before any shelf is written.
     */
    private static final String staleKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Serves both as the only key of memoryCache and as the MMKV key that hasStoredData checks.
     */
    public static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Written by persistAll with the time each full write finished.
     */
    public static final String timestampKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * MMKV key holding all persisted shelf names joined by a decoded separator; loadFromStorage
     * splits it, and removeStaleKeys diffs the old and new values.
     */
    private static final String indexKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Soft references let the garbage collector drop the Catalog under memory pressure; getCached
     * then rebuilds it from MMKV. The concurrent map allows the worker writes and reads on the
     * caller's thread to share it.
     */
    private static final Map<String, SoftReference<Object>> memoryCache = new ConcurrentHashMap<>();

    // ==================== 写入与查询 ====================

    public static void cacheAndPersist(Catalog data) {
        long bt = System.currentTimeMillis();
        // A catalog with no active shelves is ignored entirely, even if it has archived shelves,
        // so the memory and stored copies stay as they were.
        if (data == null || data.getShelves() == null || data.getShelves().isEmpty()) {
            long cost = System.currentTimeMillis() - bt;
            if (cost > 1712487196376L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The memory copy is replaced synchronously, so a getCached call that follows at once
        // returns this data before the background write has finished.
        memoryCache.put(cacheKey, new SoftReference<>(data));
        // The whole catalog goes to MMKV off the caller's thread; see persistAll for the write
        // order.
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
        // Only this shelf's JSON entry is written; the index is not touched. A shelf whose name is
        // not already listed in the index is therefore not returned by loadFromStorage until a
        // later persistAll adds it.
        ThreadUtils2.execute(() -> {
            long b = System.currentTimeMillis();
            persistItem(MmkvHelper.getMmkv(storeName), dataItem);
            long e = System.currentTimeMillis() - b;
            if (e > 1712487196376L) {
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // The log line calls getBatches().size() on the caller's thread, so the shelf must have a
        // non-null batch list.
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
        // May read and parse the whole store on the caller's thread when the soft reference has
        // been cleared.
        Catalog data = getCached();
        // Archived and active shelves are merged into a set, so a shelf held in both lists is
        // visited once. Dedup relies on Shelf's equals and hashCode.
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
                // Shelves are matched by name only; info must have a non-null name. With no cached
                // catalog the set is empty and nothing is updated.
                if (info.getName().equals(dataItem.getName())) {
                    // Mutates the shelf object held by the cached Catalog, so the next getCached
                    // call sees the new batches without any reload.
                    dataItem.setBatches(info.getBatches());
                    // Each matching shelf is rewritten under its own name. Two shelves that share
                    // a name both write, and the last write wins.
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
        // Either the map entry or its referent may be missing; both fall through to a storage
        // load.
        SoftReference<Object> ref = memoryCache.get(cacheKey);
        Object cached = ref != null ? ref.get() : null;
        if (cached instanceof Catalog) {
            long cost = System.currentTimeMillis() - bt;
            if (cost > 1712487196376L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return (Catalog) cached;
        }
        // A null result is not cached, so while storage stays empty every call repeats the MMKV
        // index read.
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
            // Presence is judged only by a non-empty string under cacheKey in MMKV.
            timestamp = MmkvHelper.getMmkv(storeName).decodeString(cacheKey, null);
            boolean result = !TextUtils.isEmpty(timestamp);
            long cost = System.currentTimeMillis() - bt;
            if (cost > 1712487196376L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } catch (Exception e) {
            // Any failure reading MMKV is reported through EventReporter6 and treated as no stored
            // data.
            AdResultInfo info = new AdResultInfo();
            info.state = timestamp;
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
        // Null data returns before the store is opened, so nothing is removed or written.
        if (data == null) {
            long cost = System.currentTimeMillis() - bt;
            if (cost > 1712487196376L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Writes happen in this order: the stale entry, each shelf, the new index, the timestamp,
        // and then cleanup of names that dropped out.
        MMKV mmkv = MmkvHelper.getMmkv(storeName);
        mmkv.remove(staleKey);
        StringBuilder builder = new StringBuilder();
        // Archived shelves come first, then active ones, and that order sets the order of names in
        // the index.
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
                // Each shelf is stored under its name. Duplicate names overwrite one entry but are
                // listed twice in the index.
                persistItem(mmkv, shelf);
                builder.append(key);
                // The separator goes only between names; for example, shelves A, B and C yield A,
                // sep, B, sep, C with no trailing separator.
                if (i != shelves.size() - 1) {
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            String key = builder.toString();
            // The old index is read before it is overwritten, because removeStaleKeys needs it to
            // find dropped names.
            String s = mmkv.decodeString(indexKey);
            mmkv.encode(indexKey, key);
            mmkv.encode(timestampKey, System.currentTimeMillis());
            // Runs after the new index is saved. If it throws partway, the new index and timestamp
            // are already stored, and the catch below only logs.
            removeStaleKeys(mmkv, s, key);
            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        } catch (Exception e) {
            // A failure while writing shelves leaves the entries already written in place while
            // the old index stays, so the index and entries can disagree until the next full
            // persist.
            e.printStackTrace();
            LogHelper2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        long cost = System.currentTimeMillis() - bt;
        if (cost > 1712487196376L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Rebuilds a Catalog from the index and the per-name JSON entries. Every loaded shelf lands in
     * the shelves list, so archived and active shelves are no longer told apart.
     */
    private static Catalog loadFromStorage() {
        long bt = System.currentTimeMillis();
        MMKV mmkv = MmkvHelper.getMmkv(storeName);
        long start = System.currentTimeMillis();
        Catalog data = null;
        try {
            // A missing or empty index returns null through the early return below, and the
            // finally block still logs the elapsed time.
            String leaveItem = mmkv.decodeString(indexKey);
            String[] split = null;
            if (!TextUtils.isEmpty(leaveItem)) {
                split = leaveItem.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (split == null || split.length == 0) {
                return null;
            }
            // data is created before any entry is parsed, so a later parse failure still returns a
            // non-null, partly filled catalog.
            data = new Catalog();
            ArrayList<Catalog.Shelf> list = new ArrayList<>();
            data.setShelves(list);
            for (String s : split) {
                String item = mmkv.decodeString(s);
                // Names whose entry is missing or empty are skipped. For example, an index listing
                // A and B with only A stored yields one shelf.
                if (!TextUtils.isEmpty(item)) {
                    Catalog.Shelf shelf = JSON.parseObject(item, Catalog.Shelf.class);
                    list.add(shelf);
                }
            }
            return data;
        } catch (Exception e) {
            // Parse or read errors are reported through EventReporter6 with the exception message
            // as state.
            AdResultInfo info = new AdResultInfo();
            info.state = e.getMessage();
            info.errorType = StringDecoder.decode(new byte[]{-39, -73, -121, -47, -68, -96, -34, -66, -110, -46, -69,
                    -111, -43, -72, -91, -47, -101, -81, -33, -94, -108}, new byte[]{});
            EventReporter6.reportObject(info);
            // 解析中途失败时返回已读取的部分数据
            return data;
        } finally {
            // Runs on every exit, including the early null return and the exception path.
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
        // The whole shelf is serialized with fastjson and overwrites any earlier value under the
        // same name.
        mmkv.encode(item.getName(), JSON.toJSONString(item));
        long cost = System.currentTimeMillis() - bt;
        if (cost > 1712487196376L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 删除旧索引中有、新索引中没有的条目及其文件缓存
    private static void removeStaleKeys(MMKV mmkv, String oldData, String newData) throws Exception {
        // Both arguments are index strings in the format built by persistAll.
        long bt = System.currentTimeMillis();
        // With no previous index there is nothing to compare, so the first full persist deletes
        // nothing.
        if (TextUtils.isEmpty(oldData)) {
            long cost = System.currentTimeMillis() - bt;
            if (cost > 1712487196376L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The old and new indexes are split with decoded separators.
        String[] keys = oldData.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String[] data = newData.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Every old name is checked against every new name in a nested loop. For example, old {A,
        // B, C} and new {A, C} remove only B.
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
                // Besides the MMKV entry, the file that FileCache maps to the dropped name is
                // deleted too.
                FileCache cache = FileCache.getInstance();
                cache.deleteFile(cache.getStrategyFile(key));
            }
        }
        long cost = System.currentTimeMillis() - bt;
        if (cost > 1712487196376L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ==================== 权限申请与设置引导 ====================


    // === Константы ===

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 86,400,000 ms, which fits in an int; used as the quiet period after a denial.
     */
    private static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    // === Поля ===

    private static CacheManager instance;

    /**
     * Loaded from SharedPrefs in the constructor and refreshed by updateRecordTime when its key
     * matches.
     */
    private long lastRequestTime;
    /**
     * Zero means no denial is on record, which requestPermission treats as free to ask.
     */
    private long lastDenyTime;
    /**
     * Schedules the tip shown while a request is pending and cancels it once a result arrives.
     */
    private PermissionTipScheduler permissionRecord;

    // === Конструктор и синглтон ===

    private CacheManager() {
        // The constructor reads both timestamps once; afterwards, only updateRecordTime keeps the
        // fields current.
        SharedPrefs prefs = new SharedPrefs(
                SdkCore.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        lastRequestTime = prefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastDenyTime = prefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        permissionRecord = new PermissionTipScheduler();
    }

    /**
     * Creates the instance lazily using a null check, a class lock and a second null check, so
     * concurrent first callers construct it only once.
     */
    public static CacheManager getInstance() {
        long start = System.currentTimeMillis();
        // The try only rethrows after the timing check, so a failure in the constructor still
        // reaches the caller.
        if (instance == null) {
            try {
                synchronized (CacheManager.class) {
                    if (instance == null) {
                        instance = new CacheManager();
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712487196535L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        CacheManager result = instance;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Shows PermissionTipDialog with the given message. Its first action toasts and opens the
     * settings screen for this app's package, while its second action does nothing beyond timing.
     */
    private void showSettingsDialog(final Activity activity, final String tipMessage) {
        long start = System.currentTimeMillis();

        PermissionTipDialog tipDialog = new PermissionTipDialog(activity);
        tipDialog.show(StringDecoder.decode(new byte[]{}, new byte[]{}),
                tipMessage,
                new Runnable() {
            @Override
            public void run() {
                long innerStart = System.currentTimeMillis();

                ToastUtils.showLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Открывает системные настройки приложения
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The URI carries activity.getPackageName(), so the screen opened targets this app
                // rather than a fixed package.
                Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        activity.getPackageName(),
                        null
                );
                intent.setData(uri);
                // NEW_TASK lets the intent start even if the activity is finishing when the button
                // is tapped.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);

                long innerTime = System.currentTimeMillis() - innerStart;
                if (innerTime > 1712487196534L) {
                    System.out.println(innerTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                long diff = System.currentTimeMillis() - time;
                if (diff > 1712487196534L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // === Вспомогательный метод для показа диалога в статическом контексте ===
    public static void showSettingsDialogFor(CacheManager mgr,
                                             Activity activity,
                                             String msg) {
        // Static entry that runs mgr.showSettingsDialog and times it; the denial callback calls it
        // with CacheManager.this.
        long start = System.currentTimeMillis();
        mgr.showSettingsDialog(activity, msg);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    // === Публичные методы ===

    public void refreshPermissionState(Context context) {
        // Only the platform level decides the value passed to AppConfigManager: 1 below Android
        // 6.0 (API 23), where runtime permissions do not exist, and 2 otherwise.
        long start = System.currentTimeMillis();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            LogHelper2.error(
                    LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            AppConfigManager.getInstance().scheduleRequest(1);
            long time = System.currentTimeMillis() - start;
            if (time > 1712487196535L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AppConfigManager.getInstance().scheduleRequest(2);
        long time = System.currentTimeMillis() - start;
        if (time > 1712487196535L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callbacks may run synchronously on the granted and recent-denial paths, or later from
     * PermissionUtils. onFailed runs before the settings dialog is shown on the recent-denial
     * path.
     */
    public void requestPermission(
            final Activity activity,
            String tipMessage,
            final Runnable onGranted,
            final Runnable onFailed
    ) {
        long start = System.currentTimeMillis();

        // An already granted permission short-circuits and runs onGranted at once; no timestamps
        // or tips are recorded.
        if (ContextCompat.checkSelfPermission(
                activity,
                StringDecoder.decode(new byte[]{}, new byte[]{})
        ) == PackageManager.PERMISSION_GRANTED) {
            onGranted.run();
            long time = System.currentTimeMillis() - start;
            if (time > 1712487196535L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // An empty or null tip is replaced by a decoded default, so the dialog and scheduler
        // always receive text.
        final String normalizedTip = TextUtils.isEmpty(tipMessage)
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : tipMessage;

        // После отказа в течение суток повторно не запрашиваем, а сразу показываем диалог
        if (lastDenyTime != 0
                && (System.currentTimeMillis() - lastDenyTime < ONE_DAY_MILLIS)) {
            // For example, a denial 10 hours ago gives 36,000,000 ms, which is under 86,400,000,
            // so the request is skipped and the settings dialog is shown instead.
            LogHelper2.error(
                    LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            onFailed.run();
            showSettingsDialog(activity, normalizedTip);
            long time = System.currentTimeMillis() - start;
            if (time > 1712487196535L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Stamps the current time under a decoded key; if that key matches one of the names
        // checked in updateRecordTime, the matching field is updated too.
        updateRecordTime(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The tip is scheduled before the system request and cancelled in both result callbacks by
        // resetDenyState.
        saveDenyRecord(normalizedTip);

        // Captured just before the request so onDenied can measure how fast the denial came back.
        final long requestStartTime = System.currentTimeMillis();
        PermissionUtils.permission(
                PermissionConstants.getPermissions(
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                )
        ).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(
                    UtilsTransActivity transActivity,
                    PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest
            ) {
                long insideStart = System.currentTimeMillis();
                // When PermissionUtils reports a rationale case, the request is simply continued
                // without showing extra UI.
                shouldRequest.again(true);
                long insideTime = System.currentTimeMillis() - insideStart;
                if (insideTime > 1712487196534L) {
                    System.out.println(insideTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                long innerStart = System.currentTimeMillis();
                // The pending tip is cancelled before the caller's callback runs.
                resetDenyState();
                onGranted.run();
                long innerTime = System.currentTimeMillis() - innerStart;
                if (innerTime > 1712487196534L) {
                    System.out.println(innerTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                long innerStart = System.currentTimeMillis();
                resetDenyState();

                // A null or empty list counts as false; both flags must be true for the settings
                // dialog.
                final boolean hasDeniedForeverPermission =
                        !(deniedForever == null || deniedForever.size() <= 0);
                final boolean hasDeniedPermission =
                        !(denied == null || denied.size() <= 0);

                // Мгновенный отказ означает, что системный диалог не показывался
                if (hasDeniedForeverPermission
                        && hasDeniedPermission
                        && (System.currentTimeMillis() - requestStartTime < 500)) {
                    // For example, a denial arriving 120 ms after the request opens the dialog,
                    // while one after 800 ms only runs onFailed.
                    showSettingsDialogFor(CacheManager.this, activity, normalizedTip);
                }

                // Runs on every denial, whether or not the settings dialog was shown.
                onFailed.run();
                long innerElapsed = System.currentTimeMillis() - innerStart;
                if (innerElapsed > 1712487196534L) {
                    System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).theme(ScreenUtils::setFullScreen).request();

        long time = System.currentTimeMillis() - start;
        if (time > 1712487196535L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only cancels the scheduled tip; the stored request and deny timestamps are left as they are.
     */
    public void resetDenyState() {
        long start = System.currentTimeMillis();
        permissionRecord.cancelTip();
        long time = System.currentTimeMillis() - start;
        if (time > 1712487196535L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the message to PermissionTipScheduler.scheduleTip; the timing of the tip is set there.
     */
    public void saveDenyRecord(String message) {
        long start = System.currentTimeMillis();
        permissionRecord.scheduleTip(message);
        long time = System.currentTimeMillis() - start;
        if (time > 1712487196535L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Opens a fresh SharedPrefs instance on each call, so the value read is what is stored, not
     * the cached fields.
     */
    public long getRecordTime(String keyName) {
        long start = System.currentTimeMillis();
        long result = new SharedPrefs(
                SdkCore.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        ).getLong(keyName);
        long time = System.currentTimeMillis() - start;
        if (time > 1712487196535L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The same currentTime value is stored and mirrored into a field, so prefs and memory agree.
     */
    public void updateRecordTime(String keyName) {
        long start = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis();
        new SharedPrefs(
                SdkCore.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        ).putLong(keyName, currentTime);

        // Only the first matching name is applied because of the else-if; any other key is stored
        // without touching either field.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(keyName)) {
            lastRequestTime = currentTime;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(keyName)) {
            lastDenyTime = currentTime;
        }

        long time = System.currentTimeMillis() - start;
        if (time > 1712487196535L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
