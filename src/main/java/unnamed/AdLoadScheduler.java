/*
 * Schedules ad loaders by priority group and stops the whole load once one of them succeeds. Load
 * requests reach a handler on the main looper, which lets at most one background pass run at a
 * time and remembers any request that arrives while a pass is running. Each pass picks an
 * inclusive priority range from the loaders list and asks each holder's channel to start its
 * loader, arming a timeout for every loader that starts. Finished and timed-out loaders go back
 * through tryNextLoader. When it finds a success, it sets the stopped flag and detaches unstarted
 * loaders from the controller's chain. setLoaders must run before any pass, because the list order
 * decides which holders are examined first.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements AdLoadController on top of the controller's chain. Of its state, only the loaders
 * list comes from outside, through setLoaders.
 */
public class AdLoadScheduler implements AdLoadController {

    /**
     * The message codes only need to differ from each other. MSG_LOAD arrives after a loader is
     * enqueued, MSG_FAIL starts a load pass, and MSG_TIMEOUT fires when a started loader runs past
     * controller.timeout.
     */
    private static final int MSG_LOAD = 2;
    private static final int MSG_TIMEOUT = 4;
    private static final int MSG_FAIL = 3;
    /**
     * These mode values travel in arg1 of a MSG_LOAD message, and the handler checks only whether
     * arg1 equals MODE_BIDDING.
     */
    private static final int MODE_WATERFALL = 1;
    private static final int MODE_BIDDING = 2;

    /**
     * Marks "no priority" in the message arguments and is also what findReadyPriority returns when
     * no loader is ready. Because callers test for "> 0", a priority of 0 is treated the same way.
     */
    private static final int NO_INDEX = -1;

    /**
     * Set by a compareAndSet in startLoadTask and cleared on every exit path of loadInBackground,
     * so only one background pass runs at a time.
     */
    private final AtomicBoolean loading;
    /**
     * Set by stop() or by tryNextLoader after a success. No code in this class clears it, but
     * getStoppedFlag hands the same object to other code.
     */
    private final AtomicBoolean stopped;
    /**
     * Records that startLoadTask was called while a pass was running. loadInBackground consumes it
     * once, after the pass, and posts a single new MSG_FAIL, so several such calls collapse into
     * one replay.
     */
    public final AtomicBoolean pendingLoad = new AtomicBoolean(false);
    private final AdChainNode controller;
    /**
     * Holders are read in list order. computeLoadRange treats the last holder's priority as the
     * highest, which holds only if the list is sorted by ascending priority. destroy() sets this
     * to null.
     */
    public List<AdSlotState> loaders;
    /**
     * Unique keys of loaders already passed to enqueueLoader. A loader whose key is present is
     * ignored, so each loader reaches its channel and posts MSG_LOAD only once until clear() or
     * destroy().
     */
    public final Set<String> loadedKeys;
    private final AdSourceSelector channelSelector;
    private String placementId;
    private String prefix;
    private String debugTag;
    private String infoTag;
    /**
     * All message handling runs on the main looper, while loadRange calls scheduleTimeout from the
     * background pass, which posts to this handler from that thread.
     */
    public final Handler handler;

    public AdLoadScheduler(AdChainNode controller) {
        this.controller = controller;
        loading = new AtomicBoolean(false);
        stopped = new AtomicBoolean(false);
        loadedKeys = new HashSet<>();
        handler = new Handler(Looper.getMainLooper()) {
            // Dispatches on msg.what. MSG_LOAD either finishes the load or becomes a MSG_FAIL that
            // starts a pass. MSG_FAIL calls startLoadTask, and MSG_TIMEOUT runs performLoad for
            // the loader carried in msg.obj.
            @Override
            public void handleMessage(@NonNull Message msg) {
                long enter = System.currentTimeMillis();
                if (msg.what == MSG_LOAD) {
                    boolean bidding = msg.arg1 == MODE_BIDDING;
                    // Only bidding results carry their priority forward. Waterfall results use
                    // NO_INDEX. Further on, this value only changes log text in startLoadTask and
                    // loadInBackground.
                    int priority = bidding ? msg.arg2 : NO_INDEX;
                    String targetKey = (String) msg.obj;
                    // Once stopped, an enqueued result triggers no new pass. finishIfDone instead
                    // asks the controller whether the chain is complete.
                    if (getStoppedFlag(AdLoadScheduler.this).get()) {
                        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + targetKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (bidding
                                ? StringDecoder.decode(new byte[]{-44, -104, -101, -47, -74, -77, -48, -79, -88, -46, -69, -90}, new byte[]{})
                                : StringDecoder.decode(new byte[]{-44, -104, -101, -47, -74, -77, -45, -99, -119, -33, -123, -100}, new byte[]{}));
                        LogHelper2.info(getInfoTag(AdLoadScheduler.this), getPrefix(AdLoadScheduler.this) + message + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        finishIfDone();
                    } else {
                        // Re-posted instead of called directly, so the pass starts in a later
                        // handler turn. The priority goes in arg1, where the MSG_FAIL branch reads
                        // it.
                        Message failMsg = obtainMessage(MSG_FAIL, priority, 0, targetKey);
                        failMsg.sendToTarget();
                    }
                } else if (msg.what == MSG_FAIL) {
                    // A replay from loadInBackground and a restart() both arrive here with a null
                    // key and NO_INDEX.
                    String targetKey = msg.obj == null ? null : (String) msg.obj;
                    int priority = msg.arg1;
                    // Skipped once the controller is destroyed, so queued requests cannot start a
                    // pass on a torn-down chain.
                    if (!controller.destroyed) {
                        startLoadTask(targetKey, priority);
                    }
                } else if (msg.what == MSG_TIMEOUT) {
                    // The loader is sent as msg.obj so cancelTimeout can remove exactly this
                    // loader's timeout by object match.
                    AdLoader loader = (AdLoader) msg.obj;
                    runLoad(AdLoadScheduler.this, loader);
                }
                long duration = System.currentTimeMillis() - enter;
                if (duration > 1712487196358L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        channelSelector = new AdSourceSelector();
    }

    /**
     * Static accessor used by the anonymous handler. It returns the live flag object itself, so
     * whoever calls get() or set() on it reads or changes this scheduler's state.
     */
    public static AtomicBoolean getStoppedFlag(AdLoadScheduler scheduler) {
        long enter = System.currentTimeMillis();
        AtomicBoolean flag = scheduler.stopped;
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    private void scheduleTimeout(AdLoader loader) {
        long enter = System.currentTimeMillis();
        Handler handler = getHandler();
        // The loader object is the message token, pairing each timeout with the removeMessages
        // call in cancelTimeout.
        Message timeoutMsg = handler.obtainMessage(MSG_TIMEOUT, loader);
        // If the loader does not finish before controller.timeout milliseconds pass, MSG_TIMEOUT
        // calls performLoad on the main thread.
        handler.sendMessageDelayed(timeoutMsg, controller.timeout);
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Scans holders in list order and returns the priority of the first one whose loader has
     * finished, succeeded and not expired, or NO_INDEX if there is none. For example, holders at
     * priorities 1 (failed), 2 (succeeded), 3 (succeeded) give 2.
     */
    private int findReadyPriority() {
        long enter = System.currentTimeMillis();
        for (AdSlotState holder : loaders) {
            AdLoader loader = holder.adLoader;
            // All three conditions must hold. An expired success counts as not ready, so its
            // priority does not cap the next range.
            if (loader.loadFinished && loader.loadSucceeded && !loader.isExpired()) {
                String readyStatus = StringDecoder.decode(new byte[]{}, new byte[]{}) + holder.adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + holder.priority + StringDecoder.decode(new byte[]{}, new byte[]{});
                LogHelper2.debugChunked(infoTag, prefix + readyStatus);
                int priority = holder.priority;
                long duration = System.currentTimeMillis() - enter;
                if (duration > 1712487196359L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return priority;
            }
        }
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return NO_INDEX;
    }

    /**
     * Handles a timed-out loader. It marks the loader, routes it through enqueueLoader as a
     * waterfall result, re-checks the chain for a winner, and then notifies the controller.
     */
    private void performLoad(AdLoader loader) {
        long enter = System.currentTimeMillis();
        String startMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
        LogHelper2.warn(infoTag, prefix + startMessage);
        // Runs before the loader is re-examined, so enqueueLoader and tryNextLoader run after the
        // loader has been marked as timed out.
        loader.markTimeout();
        // Adds the loader's unique key to loadedKeys. A real result for the same loader arriving
        // later through loadLoader is then dropped by the isLoaded check.
        enqueueLoader(loader, false);
        tryNextLoader(loader);
        String endMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
        LogHelper2.debugChunked(infoTag, prefix + endMessage);
        // Called even when tryNextLoader found no winner or returned early because the scheduler
        // was stopped.
        controller.notifyLoaded(loader);
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge so the anonymous handler can reach the private performLoad.
     */
    public static void runLoad(AdLoadScheduler scheduler, AdLoader loader) {
        long enter = System.currentTimeMillis();
        scheduler.performLoad(loader);
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called from onLoaderFinished, so a loader that reports in time never also goes through the
     * timeout path.
     */
    private void cancelTimeout(AdLoader loader) {
        long enter = System.currentTimeMillis();
        Handler handler = getHandler();
        handler.removeMessages(MSG_TIMEOUT, loader);
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Background body of a load pass. It bails out if stopped, computes the next priority range,
     * starts the loaders in it, and then replays one request that arrived meanwhile. The priority
     * argument only selects log text.
     */
    private void loadInBackground(String targetKey, int priority) {
        long enter = System.currentTimeMillis();
        try {
            if (stopped.get()) {
                if (LogHelper2.isFilterEnabled()) {
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + targetKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + (priority > 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LogHelper2.info(infoTag, prefix + message + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // compareAndSet rather than set, so the flag is released only if it is still held.
                // This return path also skips the pendingLoad replay, leaving any pending request
                // in place.
                loading.compareAndSet(true, false);
                long duration = System.currentTimeMillis() - enter;
                if (duration > 1712487196359L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // A null range means every holder is either still loading or finished, or was skipped
            // by the priority cutoff. The pass ends without starting anything.
            int[] range = computeLoadRange();
            if (range == null) {
                loading.compareAndSet(true, false);
                long duration = System.currentTimeMillis() - enter;
                if (duration > 1712487196359L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The loader selection is read from the loaders list here on the worker thread, while
            // loader results arrive on the main thread.
            loadRange(range[0], range[1]);
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + targetKey + StringDecoder.decode(new byte[]{}, new byte[]{});
            LogHelper2.info(infoTag, prefix + message);
        } catch (Throwable e) {
            loading.compareAndSet(true, false);
            long duration = System.currentTimeMillis() - enter;
            if (duration > 1712487196359L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        // Released before pendingLoad is checked. A request arriving between these two lines then
        // starts its own pass instead of only setting the flag.
        loading.compareAndSet(true, false);
        // A request that arrived while this load was running is replayed now
        if (pendingLoad.compareAndSet(true, false)) {
            // A stop that happened during the pass cancels the replay. The pending flag has
            // already been cleared by the compareAndSet above.
            if (stopped.get()) {
                long duration = System.currentTimeMillis() - enter;
                if (duration > 1712487196359L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            LogHelper2.info(infoTag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Goes through the main-thread handler, so the replay passes the controller.destroyed
            // check before startLoadTask runs.
            handler.obtainMessage(MSG_FAIL, NO_INDEX, 0, null).sendToTarget();
        }
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Guards the building of debug strings in tryNextLoader, so the concatenation work is skipped
     * when filtering is off.
     */
    private boolean isLogEnabled() {
        long enter = System.currentTimeMillis();
        boolean enabled = LogHelper2.isFilterEnabled();
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * Static accessor so the anonymous handler can read the log tag set by setTags.
     */
    public static String getInfoTag(AdLoadScheduler scheduler) {
        long enter = System.currentTimeMillis();
        String tag = scheduler.infoTag;
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    private Handler getHandler() {
        long enter = System.currentTimeMillis();
        Handler handler = this.handler;
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    /**
     * Static accessor for the log prefix set by setTags. It is null until setTags runs.
     */
    public static String getPrefix(AdLoadScheduler scheduler) {
        long enter = System.currentTimeMillis();
        String prefix = scheduler.prefix;
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return prefix;
    }

    @Override
    public void setPlacementId(String placementId) {
        long enter = System.currentTimeMillis();
        this.placementId = placementId;
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for a loader's result, used by loadLoader and by performLoad after a timeout.
     * Each unique key gets through once: the first call records the key, tells the channel the
     * result and posts MSG_LOAD, and repeated calls do nothing.
     */
    public void enqueueLoader(AdLoader loader, boolean bidding) {
        long enter = System.currentTimeMillis();
        if (isLoaded(loader)) {
            long duration = System.currentTimeMillis() - enter;
            if (duration > 1712487196359L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The key is recorded before the channel is called, so a call that re-enters enqueueLoader
        // for the same loader from inside onLoadResult returns early.
        loadedKeys.add(loader.getUniqueKey());
        getChannel(loader).onLoadResult(loader, bidding);
        // Mode goes in arg1, the loader's priority in arg2 and its ad key in obj, which is how the
        // MSG_LOAD branch of the handler unpacks them.
        handler.obtainMessage(MSG_LOAD, bidding ? MODE_BIDDING : MODE_WATERFALL, loader.priority, loader.getAdKey()).sendToTarget();
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long enter = System.currentTimeMillis();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        loadedKeys.clear();
        loaders = null;
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadFailed(AdLoader loader, int errorCode) {
        long enter = System.currentTimeMillis();
        boolean bidding = loader.loadFinished;
        LogHelper2.error(infoTag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String describeLoader(AdLoader loader) {
        long enter = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append(loader.isExpired() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "");
        if (loader.loadFinished) {
            if (loader.loadSucceeded) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                sb.append(loader.isTimedOut() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            sb.append(loader.isStarted() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb.toString();
    }

    /**
     * Starts every holder whose priority lies within the inclusive bounds. For example, the range
     * [2,4] picks holders at 2, 3 and 4, whatever their positions in the list.
     */
    public void loadRange(int startInclusive, int endInclusive) {
        long enter = System.currentTimeMillis();
        for (AdSlotState holder : loaders) {
            int priority = holder.priority;
            // The whole list is scanned rather than stopping at the first priority above the
            // range, so the list order does not matter for this filter.
            if (priority < startInclusive || priority > endInclusive) {
                continue;
            }
            // A holder already marked loading is never restarted here, even if its loader finished
            // and failed.
            if (holder.loading.get()) {
                if (LogHelper2.isFilterEnabled()) {
                    String status = describeLoader(holder.adLoader);
                    String loadingMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + holder.adLoader.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + holder.priority + StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{});
                    LogHelper2.debugChunked(debugTag, prefix + loadingMessage);
                }
                continue;
            }
            AdChannelListener channel = getChannel(holder.adLoader);
            // The channel may refuse the loader. In that case the holder stays not loading, so
            // later passes can pick it again.
            if (channel.tryAddLoader(holder.adLoader)) {
                controller.getStatRecorder().recordLoadStart(controller.adUnitId);
                // Marked before the timeout is armed. From here on, findNextLoader and
                // tryNextLoader treat this holder as started.
                holder.loading.set(true);
                scheduleTimeout(holder.adLoader);
                String loadMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + holder.adLoader.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + holder.priority + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel.getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{});
                LogHelper2.info(infoTag, prefix + loadMessage);
            } else {
                String skipMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + holder.adLoader.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + holder.priority + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel.getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{});
                LogHelper2.debugChunked(infoTag, prefix + skipMessage);
            }
        }
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts a background pass if none is running, and otherwise records a pending request for
     * loadInBackground to replay. The key and priority only shape the log text.
     */
    public void startLoadTask(String targetKey, int priority) {
        long enter = System.currentTimeMillis();
        // Only one caller can win this compareAndSet. The winner owns the loading flag until
        // loadInBackground releases it.
        if (loading.compareAndSet(false, true)) {
            if (LogHelper2.isFilterEnabled() && !TextUtils.isEmpty(targetKey)) {
                String mode = priority > 0
                        ? StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + targetKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + mode;
                LogHelper2.info(infoTag, prefix + message);
            }
            // The pass runs off the calling thread through ThreadUtils2, so this method returns
            // before any loader is chosen.
            ThreadUtils2.execute(() -> loadInBackground(targetKey, priority));
        } else {
            if (LogHelper2.isFilterEnabled() && !TextUtils.isEmpty(targetKey)) {
                String mode = priority > 0
                        ? StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + targetKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + mode;
                LogHelper2.info(infoTag, prefix + message);
            }
            // Repeated calls while a pass runs just set the same flag, so they result in at most
            // one replay.
            pendingLoad.set(true);
        }
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setTags(String infoTag, String prefix, String debugTag) {
        long enter = System.currentTimeMillis();
        this.prefix = prefix;
        this.debugTag = debugTag;
        this.infoTag = infoTag;
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isStopped() {
        long enter = System.currentTimeMillis();
        boolean result = stopped.get();
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void stop() {
        long enter = System.currentTimeMillis();
        stopped.set(true);
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void clear() {
        long enter = System.currentTimeMillis();
        loadedKeys.clear();
        handler.removeCallbacksAndMessages(null);
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the first holder, in list order, that is either not started or started but not
     * finished. The scan stops early after a finished holder whose priority is above the given
     * positive ready priority. It returns null when nothing is found.
     */
    public AdSlotState findNextLoader(int priority) {
        long enter = System.currentTimeMillis();
        for (AdSlotState holder : loaders) {
            // A holder that has not started is returned even if the channel refused it in an
            // earlier pass.
            if (!holder.loading.get()) {
                long duration = System.currentTimeMillis() - enter;
                if (duration > 1712487196359L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return holder;
            }
            if (!holder.adLoader.loadFinished) {
                long duration = System.currentTimeMillis() - enter;
                if (duration > 1712487196359L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return holder;
            }
            // The cutoff is only checked after both early returns, so it applies only to holders
            // that are loading and finished.
            if (priority > 0 && holder.priority > priority) {
                LogHelper2.info(infoTag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            }
        }
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    // Returns the inclusive priority range to load next, or null when nothing is left to load
    @WorkerThread
    public int[] computeLoadRange() {
        long enter = System.currentTimeMillis();
        int[] result = new int[2];
        // Search in two steps: the first ready success caps the range from above, and the first
        // not-yet-finished holder sets where the range starts.
        int readyPriority = findReadyPriority();
        AdSlotState nextLoader = findNextLoader(readyPriority);
        if (nextLoader == null) {
            if (LogHelper2.isFilterEnabled()) {
                // With no ready success, the log reports the last holder's priority. This needs a
                // non-empty loaders list; otherwise get(-1) throws.
                int examples = readyPriority == NO_INDEX ? loaders.get(loaders.size() - 1).priority : readyPriority;
                String mode = readyPriority > 0
                        ? StringDecoder.decode(new byte[]{}, new byte[]{}) + examples + StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = mode + StringDecoder.decode(new byte[]{}, new byte[]{});
                LogHelper2.warn(infoTag, prefix + message);
            }
            long duration = System.currentTimeMillis() - enter;
            if (duration > 1712487196359L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // A positive ready priority gives the range from the next holder's priority up to the
        // ready priority. For example, next at 1 and ready at 3 gives [1,3].
        if (readyPriority > 0) {
            result[0] = nextLoader.priority;
            result[1] = readyPriority;
            long duration = System.currentTimeMillis() - enter;
            if (duration > 1712487196359L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        int startPriority = nextLoader.priority;
        AdConfig5 config = AdCacheManager.loadAdSourceStats();
        // The window width comes from the cached stats mode and falls back to 3 when no config is
        // cached.
        int offset = config != null ? config.mode : 3;
        int endPriority = startPriority + offset;
        int maxPriority = loaders.get(loaders.size() - 1).priority;
        // The end is capped at the last holder's priority. For example, start 2 with offset 3
        // gives 5, and with the last holder at 4 the range becomes [2,4].
        int endPriorityWithLimit = Math.min(maxPriority, endPriority);
        if (LogHelper2.isFilterEnabled()) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.adLoader.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + startPriority + StringDecoder.decode(new byte[]{}, new byte[]{}) + offset + StringDecoder.decode(new byte[]{}, new byte[]{}) + startPriority + StringDecoder.decode(new byte[]{}, new byte[]{}) + endPriorityWithLimit + StringDecoder.decode(new byte[]{}, new byte[]{});
            LogHelper2.debugChunked(infoTag, prefix + message);
        }
        result[0] = startPriority;
        result[1] = endPriorityWithLimit;
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Membership is by unique key, not by object, so two loader objects that share a key count as
     * the same.
     */
    public boolean isLoaded(AdLoader loader) {
        long enter = System.currentTimeMillis();
        boolean loaded = loadedKeys.contains(loader.getUniqueKey());
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    @Override
    public void setLoaders(List<AdSlotState> loaders) {
        long enter = System.currentTimeMillis();
        this.loaders = loaders;
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void restart() {
        long enter = System.currentTimeMillis();
        startLoadTask(null, NO_INDEX);
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // A successful loader ends the search; once an unfinished loader is met, only its own priority group is still checked
    @Override
    public boolean tryNextLoader(AdLoader loader) {
        long enter = System.currentTimeMillis();
        // A null loader is accepted. Only the key in the log text changes, and the search below
        // does not use it.
        String loaderKey = loader != null ? loader.getAdKey() : "";
        if (isLogEnabled()) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderKey + StringDecoder.decode(new byte[]{}, new byte[]{});
            LogHelper2.debugChunked(debugTag, prefix + message);
        }
        // An empty, missing or stopped state returns true, the same result as finding a winner.
        if (loaders == null || loaders.size() == 0 || stopped.get()) {
            if (isLogEnabled()) {
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderKey + StringDecoder.decode(new byte[]{}, new byte[]{});
                LogHelper2.debugChunked(debugTag, prefix + message);
            }
            long duration = System.currentTimeMillis() - enter;
            if (duration > 1712487196359L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // pending becomes true once an unstarted or unfinished holder is seen. groupPriority holds
        // the priority of the holder seen just before the current one.
        boolean pending = false;
        AdSlotState nextLoader = null;
        int groupPriority = 0;
        for (AdSlotState holder : loaders) {
            int priority = holder.priority;
            if (pending) {
                if (isLogEnabled()) {
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + groupPriority + StringDecoder.decode(new byte[]{}, new byte[]{});
                    LogHelper2.debugChunked(debugTag, prefix + message);
                }
                // For example, with priorities [1 failed, 2 loading, 2 succeeded, 3 succeeded],
                // the scan becomes pending at the first 2 and picks the second 2. If that second 2
                // had failed, the scan would stop at 3 without a winner.
                if (groupPriority != priority) {
                    if (isLogEnabled()) {
                        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + groupPriority + StringDecoder.decode(new byte[]{}, new byte[]{});
                        LogHelper2.debugChunked(debugTag, prefix + message);
                    }
                    break;
                }
            }
            if (holder.loading.get()) {
                AdLoader currentLoader = holder.adLoader;
                // A loader still in flight blocks lower entries from winning. Only holders at its
                // own priority are examined after it.
                if (!currentLoader.loadFinished) {
                    if (isLogEnabled()) {
                        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + holder.adLoader.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + holder.priority + StringDecoder.decode(new byte[]{}, new byte[]{});
                        LogHelper2.debugChunked(debugTag, prefix + message);
                    }
                    pending = true;
                } else if (currentLoader.loadSucceeded) {
                    if (isLogEnabled()) {
                        String status = describeLoader(holder.adLoader);
                        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + holder.adLoader.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + holder.priority + StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{});
                        LogHelper2.debugChunked(debugTag, prefix + message);
                    }
                    nextLoader = holder;
                    break;
                } else if (isLogEnabled()) {
                    String status = describeLoader(holder.adLoader);
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + holder.adLoader.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + holder.priority + StringDecoder.decode(new byte[]{}, new byte[]{}) + status;
                    LogHelper2.debugChunked(debugTag, prefix + message);
                }
            } else {
                // A holder that never started counts as pending, just like one still loading.
                if (isLogEnabled()) {
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + holder.adLoader.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + holder.priority + StringDecoder.decode(new byte[]{}, new byte[]{});
                    LogHelper2.debugChunked(debugTag, prefix + message);
                }
                pending = true;
            }
            groupPriority = priority;
        }
        // On a winner, the scheduler stops itself first, so handler messages and new passes see
        // the stopped state before the chain is pruned.
        if (nextLoader != null) {
            AdLoader nextAdLoader = nextLoader.adLoader;
            stopped.set(true);
            String stopMessage = placementId
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + nextAdLoader.getAdKey()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + nextAdLoader.priority
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + nextAdLoader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            LogHelper2.debugChunked(infoTag, prefix + stopMessage);
            AdLoader candidate = controller.headLoader;
            while (candidate != null) {
                // The next link is read before detaching, because detachLoader may change the
                // candidate's links.
                AdLoader nextCandidate = candidate.getNextLoader();
                // Only loaders that never started are detached. Started ones stay on the chain
                // even if they are still running.
                if (!candidate.isStarted()) {
                    controller.detachLoader(candidate, true);
                    if (isLogEnabled()) {
                        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.priority + StringDecoder.decode(new byte[]{}, new byte[]{});
                        LogHelper2.debugChunked(debugTag, prefix + message);
                    }
                }
                candidate = nextCandidate;
            }
        }
        boolean result = nextLoader != null;
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void loadLoader(AdLoader loader, boolean bidding) {
        long enter = System.currentTimeMillis();
        enqueueLoader(loader, bidding);
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isHigherPriority(AdLoader first, AdLoader second) {
        long enter = System.currentTimeMillis();
        if (first.priority == second.priority) {
            int position = 0;
            int firstIndex = 0;
            int secondIndex = 0;
            for (AdSlotState holder : loaders) {
                position++;
                if (holder.adLoader == first) {
                    firstIndex = position;
                } else if (holder.adLoader == second) {
                    secondIndex = position;
                }
                if (firstIndex > 0 && secondIndex > 0) {
                    break;
                }
            }
            boolean result = firstIndex > secondIndex;
            long duration = System.currentTimeMillis() - enter;
            if (duration > 1712487196359L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        boolean result = first.priority > second.priority;
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void finishIfDone() {
        long enter = System.currentTimeMillis();
        // The decision belongs to the controller's validateChain. This method only forwards to
        // onFinish when that check passes.
        if (controller.validateChain()) {
            String readyMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogHelper2.debugChunked(infoTag, prefix + readyMessage);
            controller.onFinish();
        }
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoaderFinished(AdLoader loader, boolean success) {
        long enter = System.currentTimeMillis();
        cancelTimeout(loader);
        // The success argument is not read here. tryNextLoader reads the outcome from the loader's
        // own flags.
        tryNextLoader(loader);
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to the source selector each time and does not cache the result, so the channel
     * choice can change between calls for the same loader.
     */
    public AdChannelListener getChannel(AdLoader loader) {
        long enter = System.currentTimeMillis();
        AdChannelListener listener = channelSelector.selectAdSource(loader);
        long duration = System.currentTimeMillis() - enter;
        if (duration > 1712487196359L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
}
