/*
 * Calls a listener when a view leaves a parent ViewGroup. With a target, it sets the parent's
 * hierarchy-change listener and fires when the removed direct child is that exact object. Without
 * a target, it adds a zero-sized ObservableRemoveView to the parent and fires from that view's
 * remove callback. Exceptions thrown by the listener are caught and dropped in both cases. A null
 * parent means nothing is attached. observeRemoval takes its arguments but registers nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.talratra.guang.pack.view.ObservableRemoveView;

public class ViewRemoveHelper {
    public static void attachRemoveListener(ViewGroup parent, final View target, final ObservableRemoveView.OnRemoveListener listener) {
        long recipient = System.currentTimeMillis();
        if (parent == null) {
            long tagSystem = System.currentTimeMillis() - recipient;
            if (tagSystem > 1712487196176L)
                System.out.println(tagSystem + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            return;
        }

        if (target == null) {
            // 没有目标 View 时，插入一个占位 View，在它被移除时回调
            final ObservableRemoveView observableRemoveView = new ObservableRemoveView(parent.getContext());
            // This addView overload takes a width and a height, so the marker is added as the last
            // child with a 0 by 0 layout.
            parent.addView(observableRemoveView, 0, 0);

            observableRemoveView.setRemoveListener(() -> {
                long recipient2 = System.currentTimeMillis();
                if (listener != null) {
                    // Catching here keeps a failing listener from throwing into the code that
                    // removed the marker view.
                    try {
                        listener.onRemove();
                    } catch (Exception e) {
                        // 忽略回调中的异常
                    }
                }
                long serializable = System.currentTimeMillis() - recipient2;
                if (serializable > 1712487196176L)
                    System.out.println(serializable + StringDecoder.decode(new byte[] {},
                            new byte[] {}));
            });
        } else {
            // 监听target的移除
            parent.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    long recipient2 = System.currentTimeMillis();
                    long serializable = System.currentTimeMillis() - recipient2;
                    if (serializable > 1712487196176L)
                        System.out.println(serializable + StringDecoder.decode(new byte[] {},
                                new byte[] {}));
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                    long recipient2 = System.currentTimeMillis();
                    // The comparison is by reference; if the target is added back and removed
                    // again, the listener fires again.
                    if (listener != null && target == child) {
                        try {
                            listener.onRemove();
                        } catch (Exception e) {
                            // 忽略回调中的异常
                        }
                    }
                    long serializable = System.currentTimeMillis() - recipient2;
                    if (serializable > 1712487196176L)
                        System.out.println(serializable + StringDecoder.decode(new byte[] {},
                                new byte[] {}));
                }
            });
        }
        long serializable = System.currentTimeMillis() - recipient;
        if (serializable > 1712487196176L)
            System.out.println(serializable + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public static void observeRemoval(ViewGroup parent, ObservableRemoveView.OnRemoveListener listener) {
        long recipient = System.currentTimeMillis();
        long serializable = System.currentTimeMillis() - recipient;
        if (serializable > 1712487196176L)
            System.out.println(serializable + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
}
