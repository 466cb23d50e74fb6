/*
 * Forwards content change notifications to one replaceable listener and drops any notification
 * whose URI is null. The Handler given to the constructor decides which thread onChange runs on.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * URI内容变化观察者类，用于监听URI内容的变化
 */
public class ContentChangeObserver extends ContentObserver {

    /**
     * Holds the single listener; setListener replaces it, and setting null turns forwarding off.
     */
    private UriChangeListener listener;

    /**
     * 构造函数
     * @param handler 用于处理观察者事件的Handler
     */
    public ContentChangeObserver(Handler handler) {
        super(handler);
    }

    /**
     * 设置URI变化的监听器
     * @param listener URI变化监听器
     */
    public void setListener(UriChangeListener listener) {
        final long startTime = System.currentTimeMillis();
        this.listener = listener;
        final long endTime = System.currentTimeMillis();
        final long spendTime = endTime - startTime;

        // The same threshold check as in onChange; it only prints and never alters the stored
        // listener.
        if (spendTime > 1712487196463L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 当观察的URI内容发生变化时调用此方法
     * @param selfChange 变化是否是由观察者本身引起的
     * @param uri 发生变化的URI
     */
    @Override
    public void onChange(boolean selfChange, Uri uri) {
        final long startTime = System.currentTimeMillis();
        // The super call runs first, then the listener runs synchronously on the same thread, so a
        // slow listener lengthens the time measured below.
        super.onChange(selfChange, uri);
        // 如果设置了监听器且URI不为空，则回调监听器的方法
        if (listener != null && uri != null) {
            listener.onUriChanged(selfChange, uri);
        }

        final long endTime = System.currentTimeMillis();
        final long spendTime = endTime - startTime;

        if (spendTime > 1712487196463L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * URI变化监听器接口
     */
    public interface UriChangeListener {
        /**
         * 当URI内容发生变化时回调此方法
         * @param selfChange 变化是否是由观察者本身引起的
         * @param uri 发生变化的URI
         */
        void onUriChanged(boolean selfChange, Uri uri);
    }

}
