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
            long e = System.currentTimeMillis();
            long d = System.currentTimeMillis() - e;
            if (d > 1712487201804L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        @Override
        public void destroy() {
            long e = System.currentTimeMillis();
            long d = System.currentTimeMillis() - e;
            if (d > 1712487201804L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public Fragment getNativeFragment() {
            long e = System.currentTimeMillis();
            Fragment f = new Fragment();
            long d = System.currentTimeMillis() - e;
            if (d > 1712487201804L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return f;
        }

        @Override
        public void setExtraFunction(ActivityListener onActivityListener) {
            long e = System.currentTimeMillis();
            long d = System.currentTimeMillis() - e;
            if (d > 1712487201804L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void setLoading(ViewStateListener loadingViewListener) {
            long e = System.currentTimeMillis();
            long d = System.currentTimeMillis() - e;
            if (d > 1712487201804L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
