/*
 * Adapts an existing NativeAdViewHolder so that its root container sits inside a new
 * NativeAdContainer. The constructor does this reparenting once. getContainer returns the new
 * outer container. Every other interface method forwards to the wrapped holder unchanged. Each
 * method times itself and passes the start time to printCostTime.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * 包装原有的 {@link NativeAdViewHolder}，将其容器放入广点通的 {@link NativeAdContainer} 中
 */
public class NativeAdWrapper implements NativeAdViewHolder {

    /**
     * Outer view created in the constructor; when the wrapped container had a parent, this view
     * takes over its slot in that parent.
     */
    public final NativeAdContainer adContainer;
    public final NativeAdViewHolder wrapped;

    public NativeAdWrapper(NativeAdViewHolder wrapped) {
        this.wrapped = wrapped;
        ViewGroup container = wrapped.getContainer();
        // Built from the wrapped container's context, so the new view belongs to the same context
        // as the view it replaces.
        adContainer = new NativeAdContainer(container.getContext());

        // Reparenting happens only when the container is already attached. A detached container is
        // simply placed inside adContainer, and the caller must attach adContainer itself.
        if (container.getParent() != null) {
            ViewGroup parent = (ViewGroup) container.getParent();
            // Index and layout params are read before removal so that adContainer takes the same
            // position and size. For example, a container that was child 2 of its parent makes
            // adContainer child 2, with the old params.
            int index = parent.indexOfChild(container);
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            // A View may have only one parent, so the container must be removed here before it can
            // be added to adContainer; otherwise addView throws IllegalStateException.
            parent.removeView(container);
            // -1 is MATCH_PARENT for both width and height, so the original container fills its
            // new wrapper.
            container.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            parent.addView(adContainer, index, layoutParams);
        }

        // Runs in both cases, attached or not, so adContainer always holds the wrapped container.
        adContainer.addView(container);
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        try {
            return wrapped.getDescriptionView();
        } finally {
            printCostTime(start);
        }
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        try {
            return wrapped.getIconView();
        } finally {
            printCostTime(start);
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        try {
            return wrapped.getBannerContainer();
        } finally {
            printCostTime(start);
        }
    }

    @Override
    public Context getContext() {
        long start = System.currentTimeMillis();
        try {
            return wrapped.getContext();
        } finally {
            printCostTime(start);
        }
    }

    /**
     * The void setters time their call without try/finally, so when the wrapped call throws, no
     * cost is printed.
     */
    @Override
    public void setTitleVisible(boolean visible) {
        long start = System.currentTimeMillis();
        wrapped.setTitleVisible(visible);
        printCostTime(start);
    }

    @Override
    public TextView getAdTagView() {
        long start = System.currentTimeMillis();
        try {
            return wrapped.getAdTagView();
        } finally {
            printCostTime(start);
        }
    }

    @Override
    public void setDescriptionVisible(boolean visible) {
        long start = System.currentTimeMillis();
        wrapped.setDescriptionVisible(visible);
        printCostTime(start);
    }

    @NonNull
    @Override
    public View getAdView() {
        long start = System.currentTimeMillis();
        try {
            return wrapped.getAdView();
        } finally {
            printCostTime(start);
        }
    }

    @Override
    public <T extends ViewGroup> T getContainer() {
        long start = System.currentTimeMillis();
        try {
            // This is an unchecked cast. When a caller assigns the result to a ViewGroup subtype
            // that NativeAdContainer is not, a ClassCastException is thrown at the caller's
            // assignment.
            return (T) adContainer;
        } finally {
            printCostTime(start);
        }
    }

    @Override
    public ImageView getTagIcon() {
        long start = System.currentTimeMillis();
        try {
            return wrapped.getTagIcon();
        } finally {
            printCostTime(start);
        }
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        try {
            return wrapped.getLayoutId();
        } finally {
            printCostTime(start);
        }
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        try {
            return wrapped.getTitleView();
        } finally {
            printCostTime(start);
        }
    }

    @Override
    public View getAdLogoView() {
        long start = System.currentTimeMillis();
        try {
            return wrapped.getAdLogoView();
        } finally {
            printCostTime(start);
        }
    }

    @Override
    public void setLegacyVisible(boolean visible) {
        long start = System.currentTimeMillis();
        wrapped.setLegacyVisible(visible);
        printCostTime(start);
    }

    @Override
    public ImageView getImageView() {
        long start = System.currentTimeMillis();
        try {
            return wrapped.getImageView();
        } finally {
            printCostTime(start);
        }
    }

    @Override
    public void setNativeDate(AbstractAdRenderer<?> data) {
        long start = System.currentTimeMillis();
        wrapped.setNativeDate(data);
        printCostTime(start);
    }

    // 耗时超过阈值时打印
    private static void printCostTime(long start) {
        // Prints only when the elapsed time is strictly greater than the fixed limit.
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196858L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
