/*
 * Process-wide holder for a list of DebugModel entries, reached through getInstance. Only
 * getModels and clearModels touch the list; the remaining methods leave it untouched, and getModel
 * returns null for every key.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

public class DebugModelManager {

    /**
     * A plain ArrayList with no locking, so callers sharing the singleton across threads have to
     * coordinate access themselves.
     */
    private List<DebugModel> models = new ArrayList<>();

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to threads that skip the lock.
     */
    private volatile static DebugModelManager manager;

    public static DebugModelManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        // The outer check avoids locking once the instance exists; the inner one, under the lock,
        // stops two threads that both saw null from building two instances. The Context passed on
        // later calls has no effect.
        if (manager == null) {
            synchronized (DebugModelManager.class) {
                if (manager == null) {
                    manager = new DebugModelManager(context);
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1712487197363L) {
            System.out.println(timeCost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }

        return manager;
    }

    /**
     * The context is accepted but not stored, so the singleton keeps no reference to the first
     * caller's Context.
     */
    private DebugModelManager(Context context) {
    }

    public List<DebugModel> getModels() {
        long startTime = System.currentTimeMillis();

        // Returns the live list itself, not a copy: changes made through it are seen by every user
        // of the singleton, and clearModels empties this same list.
        List<DebugModel> result = models;

        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1712487197363L) {
            System.out.println(timeCost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }

        return result;
    }

    public DebugModelManager addModel(DebugModel model) {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1712487197363L) {
            System.out.println(timeCost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }

        return this;
    }

    public DebugModel getModel(long key) {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1712487197363L) {
            System.out.println(timeCost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }

        return null;
    }

    public DebugModelManager clearModels() {
        long startTime = System.currentTimeMillis();

        // Empties the list in place and returns this so calls can be chained.
        models.clear();

        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1712487197363L) {
            System.out.println(timeCost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }

        return this;
    }

    public void removeModel(DebugModel model) {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1712487197363L) {
            System.out.println(timeCost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }

    }

    public void refresh() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1712487197363L) {
            System.out.println(timeCost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }

    }
}
