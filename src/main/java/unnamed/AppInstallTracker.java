/*
 * Keeps a map, keyed by package name, of apps whose ad was clicked but which are not installed
 * yet. The map is loaded from an MMKV store when the singleton is built and written back after
 * each check. submit adds a record when the SDK config is enabled, and resume restarts checking
 * for records loaded from storage. Checks run on one background HandlerThread: the first pass is
 * posted with no delay, and each pass reposts itself one minute later while records remain. Each
 * pass drops expired records, and for installed packages it rebuilds the stored ad JSON, reports
 * it, then drops the record.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 应用安装跟踪器
 * 记录待检测的应用并定时检测其是否已安装
 */
public class AppInstallTracker {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LABEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STORE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Pending records keyed by package name; register, checkInstalled and persist all lock this
     * object while touching it, so the worker thread and callers don't interleave edits.
     */
    private final Map<String, ClickRecord> pendingApps = new HashMap<>();
    private final MMKV store;
    /**
     * Created by the first scheduleCheck and reused afterwards, so one HandlerThread serves every
     * check.
     */
    private DelayedWorkThread workerThread;

    private AppInstallTracker() {
        this.store = MmkvHelper.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

        String json = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(json)) {
            // The TypeToken keeps the generic Map type so Gson builds ClickRecord values instead
            // of plain maps; a null result leaves the map empty.
            Map<String, ClickRecord> cache = GsonUtils.fromJson(json, new TypeToken<Map<String, ClickRecord>>() {
            }.getType());
            if (cache != null) {
                pendingApps.putAll(cache);
            }
        }
    }

    /**
     * Skips a package that is already installed, since there would be nothing left to detect;
     * otherwise it replaces any earlier record for the same package and asks for an immediate
     * check.
     */
    private synchronized void register(CachedAdItem ad) {
        long start = System.currentTimeMillis();
        ClickRecord record = new ClickRecord();
        String pkg = ad.getAdKey();
        if (AppUtils.isAppInstalled(pkg)) {
            LogHelper2.info(LOG_TAG, pkg + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            record.setAdAppPackageName(pkg);
            record.setClickTime(ad.getCreatedAt());
            // The whole ad object, not a name, is kept in this field as JSON; checkInstalled
            // parses it back as SessionState.
            record.setAdAppName(GsonUtils.toJson(ad.ad));
            pendingApps.put(pkg, record);
            scheduleCheck();

        }
        long end = System.currentTimeMillis();
        if (end - start > 1712487196314L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry point: with the SDK config disabled it only logs, and a null ad is ignored.
     */
    public void submit(CachedAdItem ad) {
        long start = System.currentTimeMillis();
        if (!SdkCore.getConfig().isEnabled()) {
            LogHelper2.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (ad != null) {
            register(ad);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1712487196314L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Restarts checking for records restored from storage when the process starts again; with an
     * empty map or a disabled config it only logs.
     */
    public void resume() {
        long start = System.currentTimeMillis();
        if (!SdkCore.getConfig().isEnabled()) {
            LogHelper2.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (!pendingApps.isEmpty()) {
            scheduleCheck();
        } else {
            LogHelper2.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long end = System.currentTimeMillis();
        if (end - start > 1712487196314L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 调度安装检查任务
     */
    private void scheduleCheck() {
        long start = System.currentTimeMillis();
        // The first call starts the thread and builds its Handler before anything is posted,
        // because postTask needs a non-null handler.
        if (workerThread == null) {
            workerThread = new DelayedWorkThread(this::checkInstalled);
            DelayedWorkThread.startThread(workerThread);
        }

        if (!pendingApps.isEmpty()) {
            LogHelper2.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A delay of 0 runs a pass at once; postTask clears any waiting pass first, so
            // repeated calls collapse into one.
            DelayedWorkThread.scheduleDelayed(workerThread, 0);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1712487196314L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the worker thread. Example: with records A (expired), B (now installed) and C
     * (neither), A and B go to removeList and C stays, so the map keeps one entry and the next
     * pass is posted 60000 ms later.
     */
    private synchronized void checkInstalled() {
        long start = System.currentTimeMillis();
        if (pendingApps.isEmpty()) {
            LogHelper2.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            if (end - start > 1712487196315L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String tag = LOG_TAG;
        LogHelper2.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (SdkCore.isDebugMode()) {
            LogHelper2.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingApps);
        }

        // Keys are collected and removed after the loop, because removing through the map while
        // iterating its keySet would throw ConcurrentModificationException.
        Iterator<String> iterator = pendingApps.keySet().iterator();
        List<String> removeList = new ArrayList<>();
        while (iterator.hasNext()) {
            String appId = iterator.next();
            ClickRecord record = pendingApps.get(appId);
            // Expiry is tested before installation, so an app installed after its record expired
            // is dropped without a report.
            if (record.isClickExpired()) {
                LogHelper2.info(LOG_TAG, appId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeList.add(appId);
            } else if (AppUtils.isAppInstalled(appId)) {
                LogHelper2.info(LOG_TAG, appId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                String adAppName = pendingApps.get(appId).getAdAppName();
                // A record without ad JSON is still removed, just without a report.
                if (adAppName != null) {
                    SessionState ad = GsonUtils.fromJson(adAppName, SessionState.class);
                    // The flag is set on the parsed copy only; the stored JSON goes away with the
                    // record.
                    ad.setEnabled3(true);
                    EventReporter6.sendExtendedReport(ad);
                }
                removeList.add(appId);
            } else {
                LogHelper2.info(LOG_TAG, appId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        for (String id : removeList) {
            pendingApps.remove(id);
        }

        // Saves after every pass, even when nothing was removed. The write waits for this object's
        // lock, so it sees the map as this pass leaves it.
        saveAsync();

        if (!pendingApps.isEmpty()) {
            LogHelper2.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Rescheduling stops only when the map is empty; a package that is never installed
            // keeps the loop going until its record expires.
            DelayedWorkThread.scheduleDelayed(workerThread, 60000);
        } else {
            LogHelper2.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long end = System.currentTimeMillis();
        if (end - start > 1712487196315L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 异步保存待检测应用列表
     */
    private void saveAsync() {
        long start = System.currentTimeMillis();
        // Hands the write to TaskExecutor so the caller doesn't wait for serialization and
        // storage.
        TaskExecutor.getInstance().execute(this::persist);
        long end = System.currentTimeMillis();
        if (end - start > 1712487196314L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 持久化待检测应用列表
     */
    private synchronized void persist() {
        long start = System.currentTimeMillis();
        // Serializes the whole map and overwrites the single stored value, so removals are
        // persisted too; an empty map is stored as an empty JSON object.
        String json = GsonUtils.toJson(pendingApps);
        store.encode(STORE_KEY, json);
        long end = System.currentTimeMillis();
        if (end - start > 1712487196314L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取单例实例
     *
     * @return AppInstallTracker 实例
     */
    public static AppInstallTracker getInstance() {
        long start = System.currentTimeMillis();
        AppInstallTracker r = InstanceHolder.get();
        long end = System.currentTimeMillis();
        if (end - start > 1712487196314L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * 单例持有类
     */
    public static class InstanceHolder {
        /**
         * The JVM builds the instance, and so reads the store, on first access to InstanceHolder,
         * and class initialization guarantees this happens once.
         */
        private static final AppInstallTracker instance = new AppInstallTracker();

        private InstanceHolder() {
        }

        public static AppInstallTracker get() {
            long start = System.currentTimeMillis();
            AppInstallTracker r = instance;
            long end = System.currentTimeMillis();
            if (end - start > 1712487196314L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        }
    }

    /**
     * 延迟工作线程
     * 用于调度延迟任务
     */
    public static class DelayedWorkThread extends HandlerThread {
        /**
         * The Runnable reposted by every postTask; the tracker passes its checkInstalled here.
         */
        private final Runnable task;
        /**
         * Set by initHandler on this thread's looper; it stays null until startThread runs.
         */
        private Handler handler;

        public DelayedWorkThread(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        public static void scheduleDelayed(DelayedWorkThread thread, long delayMs) {
            long start = System.currentTimeMillis();
            thread.postTask(delayMs);
            long end = System.currentTimeMillis();
            if (end - start > 1712487196314L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void initHandler() {
            long start = System.currentTimeMillis();
            // start() must come first because getLooper blocks until the started thread has
            // prepared its looper; a thread can be started only once, so startThread is meant for
            // a single call.
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            long end = System.currentTimeMillis();
            if (end - start > 1712487196314L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void postTask(long delayMs) {
            long start = System.currentTimeMillis();
            // Removing all callbacks with a null token drops any pass still waiting, so at most
            // one check is queued at a time.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delayMs);
            long end = System.currentTimeMillis();
            if (end - start > 1712487196314L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public static void startThread(DelayedWorkThread thread) {
            long start = System.currentTimeMillis();
            thread.initHandler();
            long end = System.currentTimeMillis();
            if (end - start > 1712487196314L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
