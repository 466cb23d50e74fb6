/*
 * Merges ad load requests that share a key, so only the first one loads and the rest reuse its
 * result. Requests wait per key in a map of copy-on-write lists. enqueue returns true when a
 * request is parked behind a load already running, and false when the caller must load itself or
 * the request was turned away. The first request's manager gets a listener: on success it shares
 * the loaded AdLoader with every waiting request, on failure it passes the message to their
 * callbacks, and either way it drops the entry under the leader's page id.
 */
package unnamed;

import static java.lang.System.currentTimeMillis;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdLoadQueue {
    
    /**
     * Maps a request key to the requests waiting on it; the request added while a list was empty
     * is the one marked notified. The concurrent map and copy-on-write lists let the listener
     * callbacks read and change this from other threads while enqueue runs.
     */
    private final Map<String, CopyOnWriteArrayList<PendingRequest>> loaderMap = new ConcurrentHashMap<>();
    
    /**
     * Returns the single shared queue held by InstanceHolder.
     */
    public static AdLoadQueue getInstance() {
        long currentTime = currentTimeMillis();
        AdLoadQueue shadowed = InstanceHolder.getInstance();
        long callDuration = currentTimeMillis() - currentTime;
        if (callDuration > 1712487196406L) {
            System.out.println(callDuration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return shadowed;
    }
    
    /**
     * Returns false for an empty key, for a manager already queued under the key, when the
     * matching queued request is the one that started loading, and when this call starts the load
     * itself; only a request parked behind another load returns true. Example: A enqueues on an
     * empty key and gets false, then B on the same key gets true and waits for A's result.
     */
    public boolean enqueue(String key, final AdLoadManager2 loader) {
        long currentTime = currentTimeMillis();
        if (TextUtils.isEmpty(key)) {
            long callDuration = currentTimeMillis() - currentTime;
            if (callDuration > 1712487196406L) {
                System.out.println(callDuration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        CopyOnWriteArrayList<PendingRequest> list;
        // A ConcurrentHashMap never holds null values, so null here only arises if the entry is
        // removed between containsKey and get; a fresh list is then used.
        if (loaderMap.containsKey(key)) {
            list = loaderMap.get(key);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
            }
        } else {
            list = new CopyOnWriteArrayList<>();
            loaderMap.put(key, list);
        }
        // Probe whose equality depends only on its manager, so contains and indexOf find any
        // queued request with an equal manager.
        PendingRequest pendingRequest = new PendingRequest(null);
        PendingRequest.setLoader(pendingRequest, loader);
        if (!list.isEmpty()) {
            if (list.contains(pendingRequest)) {
                PendingRequest requestInList = list.get(list.indexOf(pendingRequest));
                // The same manager instance is already waiting, so nothing is added.
                if (PendingRequest.getLoader(requestInList) == loader) {
                    long callDuration2 = currentTimeMillis() - currentTime;
                    if (callDuration2 > 1712487196406L) {
                        System.out.println(callDuration2 + StringDecoder.decode(
                                new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                // The equal request is the one that started the load, so this one is turned away
                // rather than parked behind it.
                if (PendingRequest.isNotified(requestInList)) {
                    LogHelper2.debugChunked(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                            StringDecoder.decode(
                                    new byte[]{}, new byte[]{}));
                    long callDuration = currentTimeMillis() - currentTime;
                    if (callDuration > 1712487196406L) {
                        System.out.println(callDuration + StringDecoder.decode(
                                new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            }
            // A load is already running for this key, so the request waits and is served by that
            // load's listener.
            list.add(pendingRequest);
            long callDuration3 = currentTimeMillis() - currentTime;
            if (callDuration3 > 1712487196406L) {
                System.out.println(callDuration3 + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return true;
        }
        // First request for this key: start loading and hand the result to every queued request
        PendingRequest.setNotified(pendingRequest, true);
        // The listener is attached only to the leading manager. Each callback first removes the
        // leader's own request through getQueued, so the returned list holds only the waiters.
        loader.addListener(new LoadCallback(loader) {
            @Override
            public void onAdFailed(String message) {
                long currentTime = currentTimeMillis();
                // Null means the page id is null, or its entry is missing or already empty, for
                // example after notifyFailed drained it; no waiter is notified then.
                List queued = AdLoadQueue.getQueued(AdLoadQueue.this, loader);
                if (queued == null) {
                    long callDuration = currentTimeMillis() - currentTime;
                    if (callDuration > 1712487196405L) {
                        System.out.println(callDuration + StringDecoder.decode(
                                new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Each waiter's own callback receives the same failure message the leader got.
                for (PendingRequest request : (List<PendingRequest>) queued) {
                    PendingRequest.getLoader(request).getCallback().onAdFailed(message);
                }
                // Removal goes by the leader's page id, so it clears the entry only when enqueue
                // was given that page id as its key.
                AdLoadQueue.getLoaderMap(AdLoadQueue.this).remove(loader.getPageId());
                long callDuration2 = currentTimeMillis() - currentTime;
                if (callDuration2 > 1712487196405L) {
                    System.out.println(callDuration2 + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long currentTime = currentTimeMillis();
                List queued = AdLoadQueue.getQueued(AdLoadQueue.this, loader);
                if (queued == null) {
                    long callDuration = currentTimeMillis() - currentTime;
                    if (callDuration > 1712487196405L) {
                        System.out.println(callDuration + StringDecoder.decode(
                                new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Ad loaded by the leading manager; the waiters share it rather than each loading
                // a new one.
                AdLoader currentLoader = loader.getCurrentLoader();
                if (currentLoader != null) {
                    currentLoader.prepareForSharing();
                    Iterator it = queued.iterator();
                    // Raises the share count once per waiter. Example: with leader A and waiters B
                    // and C, the list is [B, C] after getQueued, two shares are added, and both B
                    // and C get A's loader as their current loader.
                    while (it.hasNext()) {
                        currentLoader.addShareCount();
                        PendingRequest.getLoader((PendingRequest) it.next()).setCurrentLoader(currentLoader);
                    }
                    AdLoadQueue.getLoaderMap(AdLoadQueue.this).remove(loader.getPageId());
                } else {
                    // A success callback with no ad falls back to the failure path; the getQueued
                    // call there finds the leader already removed, so it returns the same waiter
                    // list, or null when no waiter is left.
                    onAdFailed(StringDecoder.decode(
                            new byte[]{}, new byte[]{}));
                }
                long callDuration2 = currentTimeMillis() - currentTime;
                if (callDuration2 > 1712487196405L) {
                    System.out.println(callDuration2 + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
            }
        });
    
        loader.setStateBit16();
        list.add(pendingRequest);
        long callDuration4 = currentTimeMillis() - currentTime;
        if (callDuration4 > 1712487196406L) {
            System.out.println(callDuration4 + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        // False tells the caller no other load is running, so it must perform the load itself; the
        // listener above then serves any later waiters.
        return false;
    }
    
    /**
     * Fails every request still waiting behind the given manager with a fixed message and drops
     * the entry under its page id; a null manager or page id does nothing. The manager's own
     * request is removed first, so its own callback is not invoked here.
     */
    public void notifyFailed(AdLoadManager2 adLoadManager2) {
        long currentTime = currentTimeMillis();
        String pageId = adLoadManager2 != null ? adLoadManager2.getPageId() : null;
        if (pageId != null) {
            List<PendingRequest> queued = removeFromQueue(adLoadManager2);
            if (queued != null) {
                for (PendingRequest next : queued) {
                    PendingRequest.getLoader(next).getCallback().onAdFailed(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
            }
            // Runs even when removeFromQueue returned null, so an empty list left under the page
            // id is cleared too.
            loaderMap.remove(pageId);
        }
    
        long callDuration3 = currentTimeMillis() - currentTime;
        if (callDuration3 > 1712487196406L) {
            System.out.println(callDuration3 + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }
    
    /**
     * Returns false only while the manager holds a current loader that is not disposed and is
     * either loading or ready; a null manager, a null page id, no loader or a disposed loader all
     * yield true.
     */
    public boolean canReplaceLoader(AdLoadManager2 adLoadManager2) {
        long currentTime = currentTimeMillis();
        if ((adLoadManager2 != null ? adLoadManager2.getPageId() : null) == null) {
            long callDuration = currentTimeMillis() - currentTime;
            if (callDuration > 1712487196406L) {
                System.out.println(callDuration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return true;
        }
        AdLoader currentLoader = adLoadManager2.getCurrentLoader();
        if (currentLoader != null && !currentLoader.isDisposed()) {
            if (currentLoader.isLoading()) {
                long callDuration2 = currentTimeMillis() - currentTime;
                if (callDuration2 > 1712487196406L) {
                    System.out.println(callDuration2 + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            if (currentLoader.isReady()) {
                long callDuration3 = currentTimeMillis() - currentTime;
                if (callDuration3 > 1712487196406L) {
                    System.out.println(callDuration3 + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
        }
        long callDuration4 = currentTimeMillis() - currentTime;
        if (callDuration4 > 1712487196406L) {
            System.out.println(callDuration4 + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return true;
    }
    
    /**
     * Removes the given manager's request, matched by equality, from the list under its page id
     * and returns that same stored list, now holding only the other requests; it may be empty
     * afterwards. Returns null when the page id is null, has no entry, or its list is empty. The
     * manager passed in must not be null.
     */
    private List<PendingRequest> removeFromQueue(AdLoadManager2 adLoadManager2) {
        long currentTime = currentTimeMillis();
        AdLoadManager2 loader = adLoadManager2;
        String pageId = loader.getPageId();
        if (pageId == null) {
            long callDuration = currentTimeMillis() - currentTime;
            if (callDuration > 1712487196406L) {
                System.out.println(callDuration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return null;
        } else if (!loaderMap.containsKey(pageId)) {
            long callDuration2 = currentTimeMillis() - currentTime;
            if (callDuration2 > 1712487196406L) {
                System.out.println(callDuration2 + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return null;
        } else {
            CopyOnWriteArrayList<PendingRequest> list = loaderMap.get(pageId);
            if (list != null && !list.isEmpty()) {
                PendingRequest pendingRequest = new PendingRequest(null);
                PendingRequest.setLoader(pendingRequest, loader);
                list.remove(pendingRequest);
                long callDuration3 = currentTimeMillis() - currentTime;
                if (callDuration3 > 1712487196406L) {
                    System.out.println(callDuration3 + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                // CopyOnWriteArrayList iterators work on a snapshot, so callers can loop over this
                // list while other threads add or remove entries.
                return list;
            }
            long callDuration4 = currentTimeMillis() - currentTime;
            if (callDuration4 > 1712487196406L) {
                System.out.println(callDuration4 + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
    }
    
    /**
     * The JVM initializes INSTANCE when this class is first used, which creates the singleton
     * lazily and safely across threads without explicit locking.
     */
    public static class InstanceHolder {
        private static final AdLoadQueue INSTANCE = new AdLoadQueue();
    
        private InstanceHolder() {
        }
    
        public static AdLoadQueue getInstance() {
            long currentTime = currentTimeMillis();
            AdLoadQueue adLoadQueue = INSTANCE;
            long callDuration = currentTimeMillis() - currentTime;
            if (callDuration > 1712487196405L) {
                System.out.println(callDuration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return adLoadQueue;
        }
    }
    
    /**
     * Listener base that keeps the manager it was created for; enqueue subclasses it anonymously
     * and overrides only the failure and loaded callbacks.
     */
    public static class LoadCallback extends EmptyAdListener {
        public final AdLoadManager2 loader;
    
        public LoadCallback(AdLoadManager2 adLoadManager2) {
            this.loader = adLoadManager2;
        }
    }
    
    /**
     * Queue entry for one manager. equals and hashCode delegate to the manager, so entries with
     * equal managers are interchangeable for contains, indexOf and remove; the manager must be set
     * before either is called.
     */
    public static class PendingRequest {
        private AdLoadManager2 loader;
        /**
         * Set to true only on the entry whose manager started the load and owns the listener.
         */
        private boolean notified;
    
        private PendingRequest() {
        }
    
        /**
         * Static setter that returns the value it stored.
         */
        public static AdLoadManager2 setLoader(PendingRequest pendingRequest, AdLoadManager2 adLoadManager2) {
            long currentTime = currentTimeMillis();
            pendingRequest.loader = adLoadManager2;
            long callDuration = currentTimeMillis() - currentTime;
            if (callDuration > 1712487196406L) {
                System.out.println(callDuration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return adLoadManager2;
        }
    
        /**
         * Static setter that returns the flag value it stored.
         */
        public static boolean setNotified(PendingRequest pendingRequest, boolean value) {
            long currentTime = currentTimeMillis();
            pendingRequest.notified = value;
            long callDuration = currentTimeMillis() - currentTime;
            if (callDuration > 1712487196406L) {
                System.out.println(callDuration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return value;
        }
    
        public static boolean isNotified(PendingRequest pendingRequest) {
            long currentTime = currentTimeMillis();
            boolean value = pendingRequest.notified;
            long callDuration = currentTimeMillis() - currentTime;
            if (callDuration > 1712487196406L) {
                System.out.println(callDuration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return value;
        }
    
        public static AdLoadManager2 getLoader(PendingRequest pendingRequest) {
            long currentTime = currentTimeMillis();
            AdLoadManager2 adLoadManager2 = pendingRequest.loader;
            long callDuration = currentTimeMillis() - currentTime;
            if (callDuration > 1712487196406L) {
                System.out.println(callDuration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return adLoadManager2;
        }
    
        @Override
        public boolean equals(Object obj) {
            long currentTime = currentTimeMillis();
            if (this == obj) {
                long callDuration = currentTimeMillis() - currentTime;
                if (callDuration > 1712487196406L) {
                    System.out.println(callDuration + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return true;
            } else if (!(obj instanceof PendingRequest)) {
                long callDuration2 = currentTimeMillis() - currentTime;
                if (callDuration2 > 1712487196406L) {
                    System.out.println(callDuration2 + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return false;
            } else {
                AdLoadManager2 adLoadManager2 = this.loader;
                PendingRequest pendingRequest = (PendingRequest) obj;
                AdLoadManager2 otherLoader = pendingRequest.loader;
                boolean equals = adLoadManager2.equals(otherLoader);
                long callDuration3 = currentTimeMillis() - currentTime;
                if (callDuration3 > 1712487196406L) {
                    System.out.println(callDuration3 + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return equals;
            }
        }
    
        @Override
        public int hashCode() {
            long currentTime = currentTimeMillis();
            AdLoadManager2 adLoadManager2 = this.loader;
            int hashCode = adLoadManager2.hashCode();
            long callDuration = currentTimeMillis() - currentTime;
            if (callDuration > 1712487196406L) {
                System.out.println(callDuration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return hashCode;
        }
    
        /**
         * Public way in that delegates to the private constructor; callers pass null.
         */
        public PendingRequest(Void syntheticKey) {
            this();
        }
    }
    
    /**
     * Static bridge the listener uses to reach the private removeFromQueue; because it removes the
     * manager's own entry, a second call for the same manager finds nothing more of its own to
     * remove.
     */
    public static List getQueued(AdLoadQueue adLoadQueue, AdLoadManager2 adLoadManager2) {
        long currentTime = currentTimeMillis();
        List<PendingRequest> removeFromQueue = adLoadQueue.removeFromQueue(adLoadManager2);
        long callDuration = currentTimeMillis() - currentTime;
        if (callDuration > 1712487196406L) {
            System.out.println(callDuration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return removeFromQueue;
    }
    
    /**
     * Returns the live map rather than a copy, so the listener's remove calls change this queue's
     * own state.
     */
    public static Map getLoaderMap(AdLoadQueue adLoadQueue) {
        long currentTime = currentTimeMillis();
        Map<String, CopyOnWriteArrayList<PendingRequest>> map = adLoadQueue.loaderMap;
        long callDuration = currentTimeMillis() - currentTime;
        if (callDuration > 1712487196406L) {
            System.out.println(callDuration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return map;
    }
}
