/*
 * Implements each AdEventListener callback shown as a no-op. None of the ten methods reads its
 * arguments, so each accepts a null map or any values without effect. The only work in each method
 * is taking a start timestamp and, in a finally block, printing the elapsed milliseconds with a
 * decoded suffix when they exceed the shared constant. Subclasses can override single callbacks
 * and keep the silent behaviour for the rest.
 */
package unnamed;

import java.util.Map;

public class DefaultReporter implements AdEventListener {
    /**
     * Load event. params is ignored, so nothing about the loaded ad is recorded here.
     */
    @Override
    public void onLoad(Map<String, Object> params) {
        long start = System.currentTimeMillis();
        try {
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712487201805L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Show event. Like the other callbacks it returns at once, and the finally block is the only
     * code that runs.
     */
    @Override
    public void onShow(Map<String, Object> params) {
        long start = System.currentTimeMillis();
        try {
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712487201805L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Error callback. The int and String arguments are accepted but not inspected, so this class
     * maps no error codes.
     */
    @Override
    public void onError(int type, String type2, Map<String, Object> params) {
        long start = System.currentTimeMillis();
        try {
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712487201805L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Click event. Nothing is forwarded or counted.
     */
    @Override
    public void onClick(Map<String, Object> params) {
        long start = System.currentTimeMillis();
        try {
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712487201805L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Close event. No cleanup is tied to it here.
     */
    @Override
    public void onClose(Map<String, Object> params) {
        long start = System.currentTimeMillis();
        try {
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712487201805L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The lifecycle callbacks from here on follow the same empty pattern.
     */
    @Override
    public void onStart(Map<String, Object> params) {
        long start = System.currentTimeMillis();
        try {

        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712487201805L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onResume(Map<String, Object> params) {
        long start = System.currentTimeMillis();
        try {

        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712487201805L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onPause(Map<String, Object> params) {
        long start = System.currentTimeMillis();
        try {

        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712487201805L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Init event. Since params is never read, callers may pass the same map to every callback and
     * it will not be changed.
     */
    @Override
    public void onInit(Map<String, Object> params) {
        long start = System.currentTimeMillis();
        try {

        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712487201805L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Destroy event. The class holds no resources, so there is nothing to release.
     */
    @Override
    public void onDestroy(Map<String, Object> params) {
        long start = System.currentTimeMillis();
        try {

        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712487201805L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
