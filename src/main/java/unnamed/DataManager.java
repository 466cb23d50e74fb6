/*
 * Deduplicates ad loads per slot id. requestLoad hands each request to the background thread,
 * where loadOrQueue either makes it the tracked load for its slot or defers it to one already
 * tracked. A deferred request is answered TRUE; a request that becomes the tracked one is answered
 * FALSE, and so is a request with no slot id. Started requests are tracked in requestsByKey with a
 * list of requests waiting behind them, while unstarted ones mark their slot in loadingKeys. When
 * a tracked request loads or fails, its listener cancels the waiters and clears the slot's entry.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DataManager {

    /**
     * Maps a slot id to an inner map that holds at most one entry: the started request tracked for
     * the slot, mapped to the requests queued behind it. loadOrQueue only adds an entry when the
     * inner map is empty.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>>> requestsByKey = new ConcurrentHashMap<>();
    /**
     * Slot ids whose unstarted request was let through; a started request for such a slot is
     * answered TRUE without being recorded.
     */
    private final CopyOnWriteArrayList<String> loadingKeys = new CopyOnWriteArrayList<>();

    // 单线程处理请求
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Returns the waiting list of the first entry found for the request's slot, or null when the
     * slot id is null or nothing is tracked. Since the inner map holds at most one entry, this is
     * the list of the request tracked for that slot.
     */
    private List<RequestKey> findWaitingList(AdManager request) {
        String key = request.getAdSlotId();
        if (key == null) return null;
        if (requestsByKey.containsKey(key)) {
            ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>> map = requestsByKey.get(key);
            if (map == null || map.isEmpty()) return null;
            for (RequestKey rk : map.keySet()) {
                List<RequestKey> list = map.get(rk);
                if (list != null) return list;
            }
        }
        return null;
    }

    public static DataManager getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Returns at once; the decision and the callback run later on the executor thread, so calls
     * are handled one at a time in submission order.
     */
    public void requestLoad(AdManager request, BooleanCallback<Boolean> callback) {
        executor.execute(() -> loadOrQueue(request, callback));
    }

    private void loadOrQueue(AdManager request, BooleanCallback<Boolean> callback) {

        String key = request.getAdSlotId();
        // A null or empty slot id is answered FALSE and nothing is recorded.
        if (TextUtils.isEmpty(key)) {
            callback.onResult(Boolean.FALSE);
            return;
        }

        // The wrapper compares and hashes by the request itself, so two wrappers of the same
        // request collide as map keys.
        RequestKey wrapped = new RequestKey();
        RequestKey.setRequest(wrapped, request);

        if (request.isStarted()) {
            // 已开始加载
            if (loadingKeys.contains(key)) {
                // 正在加载
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String message = request.getAdSlotId() + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                // An unstarted request for this slot already went through, so this one is answered
                // TRUE and is neither tracked nor queued.
                callback.onResult(Boolean.TRUE);
                return;
            }

            ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>> map;
            // Reuses the slot's inner map or creates a new one and stores it under the slot id.
            if (requestsByKey.containsKey(key)) {
                map = requestsByKey.get(key);
                if (map == null) {
                    map = new ConcurrentHashMap<>();
                }
            } else {
                map = new ConcurrentHashMap<>();
                requestsByKey.put(key, map);
            }

            if (!map.isEmpty()) {
                // 已经有人请求，直接返回true
                callback.onResult(Boolean.TRUE);
                return;
            }

            // Registers this request as the slot's tracked one, with an empty list for the
            // requests that will queue behind it.
            map.put(wrapped, new CopyOnWriteArrayList<>());
            RequestKey.getRequest(wrapped).addListener(new RequestCallback(request) {
                @Override
                public void onAdFailed(String errorCode) {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String message = request.getAdSlotId() + StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    // Cancels every queued request and drops the whole slot entry, so the next
                    // started request for the slot is tracked afresh; the success handler below
                    // does the same.
                    List<RequestKey> waiting = findWaitingListOf(DataManager.this, request);
                    if (waiting == null) {
                        return;
                    }
                    for (RequestKey item : waiting) {
                        RequestKey.getRequest(item).cancel();
                    }
                    getRequestsByKey(DataManager.this).remove(request.getAdSlotId());
                }

                @Override
                public void onAdLoaded() {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String message = request.getAdSlotId() + StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    List<RequestKey> waiting = findWaitingListOf(DataManager.this, request);
                    if (waiting == null) {
                        return;
                    }
                    for (RequestKey item : waiting) {
                        RequestKey.getRequest(item).cancel();
                    }
                    getRequestsByKey(DataManager.this).remove(request.getAdSlotId());
                }
            });
            // FALSE marks this request as the one now tracked for its slot.
            callback.onResult(Boolean.FALSE);

            return;
        }

        // An unstarted request for a slot with a tracked started request joins that request's
        // waiting list and is cancelled when it loads or fails. For example, A started for slot s
        // gets FALSE and is tracked; B unstarted for s then lands in A's list and gets TRUE; when
        // A loads, B is cancelled and s is removed.
        if (requestsByKey.containsKey(key)) {
            ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>> map =
                    requestsByKey.get(key);
            if (map != null && !map.isEmpty()) {
                // The loop returns on its first pass, so only the first entry's list is used.
                for (RequestKey mapKey : map.keySet()) {
                    CopyOnWriteArrayList<RequestKey> list = map.get(mapKey);
                    if (list == null) {
                        list = new CopyOnWriteArrayList<>();
                        map.put(mapKey, list);
                    }
                    list.add(wrapped);
                    callback.onResult(Boolean.TRUE);
                    return;
                }
            }
        }

        // Otherwise the slot stays in loadingKeys until this request loads or fails, and the
        // request gets FALSE.
        RequestKey.getRequest(wrapped).addListener(new RequestCallback(request) {
            @Override
            public void onAdFailed(String errorCode) {
                getLoadingKeys(DataManager.this).remove(key);
            }

            @Override
            public void onAdLoaded() {
                getLoadingKeys(DataManager.this).remove(key);
            }
        });
        loadingKeys.add(key);
        callback.onResult(Boolean.FALSE);
    }

    /**
     * Wraps a request for use as a hash key. The request must be set through setRequest before the
     * wrapper is compared or hashed, because equals and hashCode both delegate to it.
     */
    public static class RequestKey {

        private RequestKey() {
        }

        private AdManager request;

        public static AdManager setRequest(RequestKey key, AdManager request) {
            key.request = request;
            return request;
        }

        public static AdManager getRequest(RequestKey key) {
            return key.request;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof RequestKey)) return false;
            RequestKey that = (RequestKey) o;
            return request.equals(that.request);
        }

        @Override
        public int hashCode() {
            return request.hashCode();
        }
    }

    /**
     * The instance is created when this holder class is first initialized, on the first call to
     * get.
     */
    public static class SingletonHolder {
        private static final DataManager instance = new DataManager();

        private SingletonHolder() {
        }

        public static DataManager get() {
            return instance;
        }
    }

    /**
     * Listener base that keeps the request it was attached to.
     */
    public static class RequestCallback extends EmptyAdListener {

        public final AdManager request;

        public RequestCallback(AdManager request) {
            this.request = request;
        }
    }

    /**
     * Static accessors with raw types that let the anonymous listeners reach the outer instance's
     * loadingKeys, requestsByKey and waiting-list lookup.
     */
    public static CopyOnWriteArrayList getLoadingKeys(DataManager dataManager) {
        return dataManager.loadingKeys;
    }

    public static ConcurrentHashMap getRequestsByKey(DataManager dataManager) {
        return dataManager.requestsByKey;
    }

    public static List findWaitingListOf(DataManager dataManager, AdManager data) {
        return dataManager.findWaitingList(data);
    }
}
