/*
 * Caches ad strategy definitions as protobuf files in a directory under the app's files area, and
 * fills shelf lists with batch data. loadFromJson and loadShelves look up each incoming shelf by
 * name in the stored Catalog and attach any cached batches. They hand the list to the caller's
 * callback at once, then pass shelves without batches to fetchShelfStrategies. That method asks
 * the AdScheduler for each one; on success, processCachedStrategy reads the protobuf file named
 * after the shelf and either updates AdCacheManager or calls submitData. State is shared through
 * one lazily created instance holding a Context and an AdScheduler, and setStrategyManager must
 * run before any load that misses the cache.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Single-instance cache object. Every path that fetches or falls back to submitData dereferences
 * strategyManager, so it must be set before such a load.
 */
public class FileCache {

    /**
     * Application context from SdkCore, used only to resolve the files directory in
     * getStrategyFile.
     */
    private final Context context;
    private static FileCache instance;

    private static final String cacheDirName = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Passed as the subdirectory argument to FileUtils2.getFilesDirectory when building the cache
     * directory.
     */
    private static final String subDirName = null;

    /**
     * Scheduler used to request remote config and to submit data when no usable cached strategy
     * exists; null until setStrategyManager is called.
     */
    private AdScheduler strategyManager;

    private FileCache(Context context) {
        this.context = context;
    }

    /**
     * Builds the instance on the first call from SdkCore.getApplication(), so the SDK application
     * must be available by then; later calls return the same object.
     */
    public static FileCache getInstance() {
        long timeProfilerStart = System.currentTimeMillis();
        if (instance == null) {
            instance = new FileCache(SdkCore.getApplication());
        }
        FileCache result = instance;
        long elapsed = System.currentTimeMillis() - timeProfilerStart;
        if (elapsed > 1712487196177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Always returns a File for cacheDirName/fileName, whether or not that file exists; callers
     * check existence themselves.
     */
    public File getStrategyFile(String fileName) {
        long timeProfilerStart = System.currentTimeMillis();
        File cacheDir = new File(FileUtils2.getFilesDirectory(context, subDirName), cacheDirName);
        // Creating the directory here lets writers place a file at the returned path without
        // creating parents first; the mkdirs result is not checked.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File result = new File(cacheDir, fileName);
        long elapsed = System.currentTimeMillis() - timeProfilerStart;
        if (elapsed > 1712487196177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns null instead of a File when the cache entry is missing or unreadable, so a non-null
     * result can be opened directly.
     */
    public File getCachedFile(String fileName) {
        long timeProfilerStart = System.currentTimeMillis();
        File strategyFile = getStrategyFile(fileName);
        if (strategyFile.exists() && strategyFile.canRead()) {
            long elapsed = System.currentTimeMillis() - timeProfilerStart;
            if (elapsed > 1712487196177L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return strategyFile;
        }
        long elapsed = System.currentTimeMillis() - timeProfilerStart;
        if (elapsed > 1712487196177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Null here means no readable file existed; a file that exists but fails to parse throws from
     * parseStrategyFile instead of returning null.
     */
    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy loadStrategyFromCache(String fileName) throws Exception {
        long timeProfilerStart = System.currentTimeMillis();
        File strategyFile = getStrategyFile(fileName);
        if (strategyFile.exists() && strategyFile.canRead()) {
            AdAutoStrategyProto.AdAutoStrategy parsedFile = parseStrategyFile(strategyFile);
            long elapsed = System.currentTimeMillis() - timeProfilerStart;
            if (elapsed > 1712487196177L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return parsedFile;
        }
        long elapsed = System.currentTimeMillis() - timeProfilerStart;
        if (elapsed > 1712487196177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Reads the whole stream as one protobuf AdAutoStrategy message; IO and protocol errors
     * propagate to the caller.
     */
    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy parseStrategyFile(File file) throws Exception {
        long timeProfilerStart = System.currentTimeMillis();
        AdAutoStrategyProto.AdAutoStrategy result;
        // try-with-resources closes the stream even when parsing throws, so a corrupt file doesn't
        // leak a descriptor.
        try (FileInputStream input = new FileInputStream(file)) {
            result = AdAutoStrategyProto.AdAutoStrategy.parseFrom(input);
        }
        long elapsed = System.currentTimeMillis() - timeProfilerStart;
        if (elapsed > 1712487196177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Forwards the shelf unchanged to AdCacheManager.recordPositionEvent; this class keeps no
     * copy.
     */
    public void recordShelf(Catalog.Shelf record) {
        long timeProfilerStart = System.currentTimeMillis();
        AdCacheManager.recordPositionEvent(record);
        long elapsed = System.currentTimeMillis() - timeProfilerStart;
        if (elapsed > 1712487196177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setStrategyManager(AdScheduler strategyManager) {
        long timeProfilerStart = System.currentTimeMillis();
        this.strategyManager = strategyManager;
        long elapsed = System.currentTimeMillis() - timeProfilerStart;
        if (elapsed > 1712487196177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests config for shelves that arrived without batches. Shelves with batches count down at
     * once, so the latch only counts outstanding requests. Example: three shelves, one with
     * batches, start the latch at 3, drop it to 2 immediately, and wait for two callbacks.
     */
    private void fetchShelfStrategies(List<Catalog.Shelf> result, List<Catalog.Shelf> needFetch) {
        long timeProfilerStart = System.currentTimeMillis();
        // Empty input returns before any latch or background task is created.
        if (needFetch.size() == 0) {
            long elapsed = System.currentTimeMillis() - timeProfilerStart;
            if (elapsed > 1712487196177L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 等待异步请求结果
        final CountDownLatch latch = new CountDownLatch(needFetch.size());
        // Start time taken before dispatching requests, so the logged duration covers dispatch
        // plus the wait for callbacks.
        long s = System.currentTimeMillis();
        for (Catalog.Shelf shelf : needFetch) {
            final String label = shelf.getLabel();
            final String name = shelf.getName();
            result.add(shelf);
            ArrayList<Catalog.Batch> batches = shelf.getBatches();
            // Checks the batches on the shelf itself; the callers never attached cached batches to
            // these shelves, so only batches supplied with the input count here.
            if (batches == null || batches.size() <= 0) {
                // Success and error both count down the latch, so an answered request is never
                // left outstanding; a callback that never fires is only covered by the timeout.
                strategyManager.fetchConfig(name, label, new ConfigCallback() {
                    public void handleSuccess(String config) {
                        long timeProfilerStart = System.currentTimeMillis();
                        // The count drops before the cached file is processed, so the latch tracks
                        // answers received, not strategies applied.
                        latch.countDown();
                        processCachedStrategy(name, label);
                        long elapsed = System.currentTimeMillis() - timeProfilerStart;
                        if (elapsed > 1712487196177L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        long timeProfilerStart = System.currentTimeMillis();
                        latch.countDown();
                        long elapsed = System.currentTimeMillis() - timeProfilerStart;
                        if (elapsed > 1712487196177L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSuccess(Object config) {
                        long timeProfilerStart = System.currentTimeMillis();
                        // Assumes the config object is a String; another type makes this cast
                        // throw a ClassCastException inside the callback.
                        handleSuccess((String) config);
                        long elapsed = System.currentTimeMillis() - timeProfilerStart;
                        if (elapsed > 1712487196177L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            } else {
                // Shelves that already carry batches need no request, but must still count down,
                // or the latch could never reach zero.
                latch.countDown();
            }
        }
        // 加载最多等待30秒
        ThreadUtils2.execute(() -> {
            long taskStart = System.currentTimeMillis();
            try {
                // Waits up to 30 seconds for all callbacks. The boolean and the remaining count
                // only feed the debug log below and do not change the result list or any cache.
                boolean await = latch.await(30, TimeUnit.SECONDS);
                String info = await ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{});
                long e = System.currentTimeMillis();
                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + info +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + latch.getCount()
                                +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + (e - s)
                                +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (InterruptedException ignore) {}
            long elapsed = System.currentTimeMillis() - taskStart;
            if (elapsed > 1712487196178L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - timeProfilerStart;
        if (elapsed > 1712487196177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses each JSON element into a Catalog.Shelf with fastjson, then applies the same cache
     * lookup and fetch steps as loadShelves.
     */
    @WorkerThread
    public void loadFromJson(JSONArray shelves, ResultCallback5<List<Catalog.Shelf>> reporter) {
        long timeProfilerStart = System.currentTimeMillis();
        // Null or empty input reports null to the callback, while loadShelves reports an empty
        // list for the same case.
        if (shelves == null || shelves.length() == 0) {
            if (reporter != null) {
                reporter.onResult(null);
            }
            long elapsed = System.currentTimeMillis() - timeProfilerStart;
            if (elapsed > 1712487196177L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        List<Catalog.Shelf> needFetchArraySync = new ArrayList<>();
        List<Catalog.Shelf> resultArray = new ArrayList<>();
        // The stored catalog is loaded once and reused for every shelf lookup in the loop.
        Catalog adRecord = AdCacheManager.loadAdRecord();
        for (int i = 0; i < shelves.length(); i++) {
            // optJSONObject returns null for an element that is not an object, and json.toString()
            // then throws, so every element must be a JSON object.
            JSONObject json = shelves.optJSONObject(i);
            Catalog.Shelf shelf = JSON.parseObject(json.toString(), Catalog.Shelf.class);
            ArrayList<Catalog.Batch> batches = findBatches(adRecord, shelf.getName());
            // Null means the name wasn't found in the catalog, and empty means it was found
            // without batches; each case logs its own message but is queued for fetching the same
            // way.
            if (batches == null || batches.size() <= 0) {
                if (batches == null) {
                    LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + shelf.getName() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + shelf.getName() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                needFetchArraySync.add(shelf);
            } else { // 缓存命中
                // Cache hit: the stored batches replace whatever the parsed JSON carried.
                shelf.setBatches(batches);
            }
            resultArray.add(shelf);
        }
        // The callback gets the list before any fetch starts, so shelves queued for fetching are
        // reported without batches.
        if (reporter != null) {
            reporter.onResult(resultArray);
        }

        // Fetching happens after reporting and does not block on its results.
        if (needFetchArraySync.size() > 0) {
            fetchShelfStrategies(resultArray, needFetchArraySync);
        }
        long elapsed = System.currentTimeMillis() - timeProfilerStart;
        if (elapsed > 1712487196177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same flow as loadFromJson, but for shelves already built; the given Shelf objects are
     * changed in place by setBatches.
     */
    @WorkerThread
    public void loadShelves(ArrayList<Catalog.Shelf> value, ResultCallback5<List<Catalog.Shelf>> reporter) {
        long timeProfilerStart = System.currentTimeMillis();
        // Null or empty input reports a new empty list instead of null.
        if (value == null || value.size() == 0) {
            if (reporter != null) {
                reporter.onResult(new ArrayList<>());
            }
            long elapsed = System.currentTimeMillis() - timeProfilerStart;
            if (elapsed > 1712487196177L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        List<Catalog.Shelf> needFetchArraySync = new ArrayList<>();
        List<Catalog.Shelf> resultArray = new ArrayList<>();
        Catalog adRecord = AdCacheManager.loadAdRecord();
        for (int i = 0; i < value.size(); i++) {
            Catalog.Shelf shelf = value.get(i);
            ArrayList<Catalog.Batch> batches = findBatches(adRecord, shelf.getName());
            if (batches == null || batches.size() <= 0) {
                if (batches == null) {
                    LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + shelf.getName() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + shelf.getName() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                needFetchArraySync.add(shelf);
            } else { // 缓存命中
                shelf.setBatches(batches);
            }
            resultArray.add(shelf);
        }
        if (reporter != null) {
            reporter.onResult(resultArray);
        }

        if (needFetchArraySync.size() > 0) {
            fetchShelfStrategies(resultArray, needFetchArraySync);
        }

        long elapsed = System.currentTimeMillis() - timeProfilerStart;
        if (elapsed > 1712487196177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Looks for a cached strategy file named after the shelf. Any read or parse exception is
     * printed and treated like a missing file, so this method never throws for a corrupt cache.
     */
    public void processCachedStrategy(String name, String label) {
        long timeProfilerStart = System.currentTimeMillis();
        AdAutoStrategyProto.AdAutoStrategy strategy = null;
        try {
            strategy = loadStrategyFromCache(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A strategy with no tables counts as unusable, the same as a missing file.
        if (strategy != null && strategy.getAdAutoStrategyTablesList() != null &&
                strategy.getAdAutoStrategyTablesList().size() > 0) {
            // The converted shelf takes its label from the caller, then replaces the stored shelf
            // through AdCacheManager.updateShelf.
            Catalog.Shelf value = StrategyParser.toStrategy(strategy);
            value.setLabel(label);
            AdCacheManager.updateShelf(value);
        } else {
            LogHelper2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
            // Fallback path: without a usable cached strategy, the name and label go to the
            // scheduler; this throws if setStrategyManager was never called.
            strategyManager.submitData(name, label);
        }
        long elapsed = System.currentTimeMillis() - timeProfilerStart;
        if (elapsed > 1712487196177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the batches of the first shelf whose name matches, searching active shelves before
     * archived ones. A match returns its batches even when they are null or empty. Example: an
     * active shelf with an empty list shadows an archived shelf of the same name that has batches.
     */
    private ArrayList<Catalog.Batch> findBatches(Catalog adRecord, String name) {
        long timeProfilerStart = System.currentTimeMillis();
        // No stored catalog means every shelf is a miss.
        if (adRecord == null) {
            long elapsed = System.currentTimeMillis() - timeProfilerStart;
            if (elapsed > 1712487196177L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (adRecord.getShelves() != null && adRecord.getShelves().size() > 0) {
            for (Catalog.Shelf shelf1 : adRecord.getShelves()) {
                // name.equals requires a non-null shelf name; a shelf parsed without a name throws
                // here.
                if (name.equals(shelf1.getName())) {
                    ArrayList<Catalog.Batch> result = shelf1.getBatches();
                    long elapsed = System.currentTimeMillis() - timeProfilerStart;
                    if (elapsed > 1712487196178L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }
            }
        }

        // Archived shelves are only searched when no active shelf has the name.
        if (adRecord.getArchivedShelves() != null && adRecord.getArchivedShelves().size() > 0) {
            for (Catalog.Shelf shelf2 : adRecord.getArchivedShelves()) {
                if (name.equals(shelf2.getName())) {
                    ArrayList<Catalog.Batch> result = shelf2.getBatches();
                    long elapsed = System.currentTimeMillis() - timeProfilerStart;
                    if (elapsed > 1712487196178L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - timeProfilerStart;
        if (elapsed > 1712487196178L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Name not found in either list; callers treat this like an empty result.
        return null;
    }

    /**
     * Returns true only when the file existed and File.delete reported success.
     */
    public boolean deleteFile(File file) {
        long timeProfilerStart = System.currentTimeMillis();
        // A null or missing file returns false without touching the filesystem.
        if (file == null || !file.exists()) {
            long elapsed = System.currentTimeMillis() - timeProfilerStart;
            if (elapsed > 1712487196177L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        try {
            boolean result = file.delete();
            long elapsed = System.currentTimeMillis() - timeProfilerStart;
            if (elapsed > 1712487196177L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } catch (Exception e) {
            // An exception thrown by delete is logged with the absolute path and results in false
            // instead of propagating.
            LogHelper2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    file.getAbsoluteFile());
        }
        long elapsed = System.currentTimeMillis() - timeProfilerStart;
        if (elapsed > 1712487196177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
