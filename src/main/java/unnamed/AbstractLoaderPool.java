/*
 * Keeps a capacity-limited set of ad loaders for one channel. tryAddLoader compares the current
 * size with maxSize and either rejects the loader or hands its onCached callback to ThreadUtils2
 * and inserts it under the write lock. onLoadResult takes a finished loader back out, and
 * getLoaderCount reads the size under the read lock. Every outcome is logged under a key that
 * appendLog builds from the first loader it sees. Every method also times itself and prints a
 * report only past a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class AbstractLoaderPool implements AdChannelListener {

    /**
     * Filled in lazily by appendLog from the position id of the first loader logged. Once it is
     * non-empty it is never replaced, so later loaders log under that same key.
     */
    public String logKey;
    /**
     * tryAddLoader rejects when the count is greater than or equal to this value, so zero or a
     * negative value rejects every loader.
     */
    public int maxSize;
    public Set<AdLoader> loaders = new HashSet<>();
    /**
     * Guards loaders in onLoadResult, getLoaderCount and the insertion in tryAddLoader.
     * countLoaders reads the size without taking it.
     */
    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Fallback removal for a loader that plain equality did not find. It removes the first entry
     * with the same session id and code id, then stops, so at most one entry goes. Callers hold
     * the write lock, and iterator.remove keeps the iteration valid while deleting.
     */
    private void removeMatchingLoader(AdLoader loader) {
        long lastTime = System.currentTimeMillis();
        Iterator<AdLoader> iterator = loaders.iterator();
        while (iterator.hasNext()) {
            AdLoader current = iterator.next();
            if (current.getSessionId().equals(loader.getSessionId()) && current.getCodeId().equals(loader.getCodeId())) {
                iterator.remove();
                break;
            }
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - lastTime;
        // Slow-call report; the threshold is far beyond any real duration
        if (duration > 1712487196386L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int countLoaders() {
        long lastTime = System.currentTimeMillis();
        int count = loaders.size();
        long endTime = System.currentTimeMillis();
        long duration = endTime - lastTime;
        if (duration > 1712487196386L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    @Override
    public void onLoadResult(AdLoader loader, boolean isSuccess) {
        long lastTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            // Removal by equality is tried first. The id-based scan runs only when that finds
            // nothing.
            if (!loaders.remove(loader)) {
                removeMatchingLoader(loader);
            }
        } finally {
            lock.writeLock().unlock();
            long endTime = System.currentTimeMillis();
            long duration = endTime - lastTime;
            if (duration > 1712487196386L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void appendLog(AdLoader ad, String s) {
        long lastTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(logKey)) {
            logKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.getPositionId();
        }
        LogHelper2.debugChunked(logKey, s);
        long endTime = System.currentTimeMillis();
        long duration = endTime - lastTime;
        if (duration > 1712487196386L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setMaxSize(int i) {
        long lastTime = System.currentTimeMillis();
        maxSize = i;
        long endTime = System.currentTimeMillis();
        long duration = endTime - lastTime;
        if (duration > 1712487196386L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLoaderCount() {
        long lastTime = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            return loaders.size();
        } finally {
            lock.readLock().unlock();
            long endTime = System.currentTimeMillis();
            long duration = endTime - lastTime;
            if (duration > 1712487196386L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean tryAddLoader(AdLoader loader) {
        long lastTime = System.currentTimeMillis();
        // The count is taken once before inserting, so both log lines show the pre-insert size.
        // For example, with maxSize 3 and count 2 the loader is accepted and logged with 2, the
        // set then holds 3, and the next call is rejected.
        int count = countLoaders();
        if (count >= maxSize) {
            appendLog(loader, StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCodeId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long duration = endTime - lastTime;
            if (duration > 1712487196386L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The cached callback is handed to the main thread before the loader enters the set.
        ThreadUtils2.postToMainThread(loader::onCached);
        lock.writeLock().lock();
        try {
            loaders.add(loader);
        } catch (Throwable e) {
            lock.writeLock().unlock();
            long endTime = System.currentTimeMillis();
            long duration = endTime - lastTime;
            if (duration > 1712487196386L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        lock.writeLock().unlock();
        appendLog(loader, StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCodeId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long duration = endTime - lastTime;
        if (duration > 1712487196386L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
