/*
 * Delivers results to ConfigCallback listeners on the main thread. Both helpers skip a null
 * callback. Otherwise they post a Runnable through ThreadUtils2, so the calling thread returns at
 * once and onSuccess or onError runs later. Callers should not expect the callback to have run by
 * the time the helper returns.
 */
package unnamed;

/**
 * 回调工具
 */
public class CallbackUtils {
    /**
     * 安全回调
     */
    public static <T> void notifySuccess(ConfigCallback<T> callback, T data) {
        final long _ft = System.currentTimeMillis();
    
        // A null callback is silently ignored, so callers may pass null when they do not need the
        // result.
        if (callback != null) {
            ThreadUtils2.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    final long _ft = System.currentTimeMillis();
                
                    callback.onSuccess(data);
                    final long _dt = System.currentTimeMillis() - _ft;
                    if (_dt > 1712487196937L) {
                        System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        final long _dt = System.currentTimeMillis() - _ft;
        if (_dt > 1712487196938L) {
            System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 安全错误回调
     */
    public static void notifyFailure(ConfigCallback callback, String errorMessage) {
        final long _ft = System.currentTimeMillis();
    
        // Follows the same null rule as notifySuccess. The raw ConfigCallback type lets a callback
        // of any result type receive the error string.
        if (callback != null) {
            ThreadUtils2.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    final long _ft = System.currentTimeMillis();
                
                    callback.onError(errorMessage);
                    final long _dt = System.currentTimeMillis() - _ft;
                    if (_dt > 1712487196938L) {
                        System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        final long _dt = System.currentTimeMillis() - _ft;
        if (_dt > 1712487196938L) {
            System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
