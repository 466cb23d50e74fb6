/*
 * Describes a screen component that handles back presses, can be destroyed, exposes an AndroidX
 * Fragment and accepts an ActivityListener, and also inherits setLoading from LoadingTarget.
 * SimpleXiaomanFragment implements all five methods without keeping any state. backPressed returns
 * false and getNativeFragment builds a new empty Fragment. The other three methods ignore their
 * arguments and only compare two consecutive clock reads.
 */
package com.talratra.guang.content.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import unnamed.ActivityListener;
import unnamed.LoadingTarget;
import unnamed.StringDecoder;
import unnamed.ViewStateListener;

public interface XiaomanFragment extends LoadingTarget {

    boolean backPressed();

    void destroy();

    Fragment getNativeFragment();

    /**
     * 设置额外接口
     * @param onActivityListener 回调接口
     */
    void setExtraFunction(ActivityListener onActivityListener);

    @Keep
    class SimpleXiaomanFragment implements XiaomanFragment {

        @Override
        public boolean backPressed() {
            // Always returns false whatever happens here, since the clock check cannot change the
            // result.
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487201804L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        @Override
        public void destroy() {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487201804L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * A fresh Fragment is built on each call, so two calls never return the same instance and
         * a caller must keep the one it received.
         */
        @Override
        public Fragment getNativeFragment() {
            long start = System.currentTimeMillis();
            Fragment f = new Fragment();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487201804L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return f;
        }

        @Override
        public void setExtraFunction(ActivityListener onActivityListener) {
            // The ActivityListener is not stored, so it is never called back.
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487201804L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Inherited from LoadingTarget; the ViewStateListener is discarded, so no loading state
         * reaches it.
         */
        @Override
        public void setLoading(ViewStateListener loadingViewListener) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487201804L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
