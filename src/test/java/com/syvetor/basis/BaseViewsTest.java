/*
 * Robolectric tests of three views from the basis module. The animated dialog's dismissal passes
 * through the subclass's before-dismiss step, which here holds the dismissal back until the test
 * runs the saved superclass step. The load-more footer shows the child view of the status it is
 * converted with. The edge-scroll listener scrolls its view vertically to the animator's current
 * int value.
 */
package com.syvetor.basis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.syvetor.basis.base.dialog.AnimationDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.EdgeScrollListener;
import unnamed.SimpleLoadMoreView;

/** The basis module's base views: the animated dialog and the list's load-more footer. */
@RunWith(RobolectricTestRunner.class)
public class BaseViewsTest {

    /** A dialog whose own before-dismiss step decides when it goes. */
    static class DelayedDialog extends AnimationDialog2 {
        /**
         * Records the order of the dialog's callbacks, so the test can compare it with init,
         * before, dismissed.
         */
        final List<String> steps = new ArrayList<>();
        /**
         * Holds the superclass's before-dismiss step; until it runs, the dialog stays showing.
         */
        Runnable release;

        DelayedDialog(Activity activity) {
            super(activity, 0);
        }

        @Override
        public int getLayoutId() {
            // A framework layout, so the test needs no layout resource of its own.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initViews() {
            steps.add("init");
        }

        @Override
        public void onBeforeDismiss() {
            steps.add("before");
            // The superclass step is saved rather than called, so dismiss() returns with the
            // dialog still on screen.
            release = super::onBeforeDismiss;
        }

        @Override
        public void onDismissed() {
            steps.add("dismissed");
        }
    }

    @Test
    public void dialogGoesOnlyWhenItsBeforeDismissStepLetsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DelayedDialog dialog = new DelayedDialog(activity);
        dialog.show();
        // Lets any work that show posted to the main looper run before the dismissal begins.
        ShadowLooper.idleMainLooper();

        dialog.dismiss();
        assertTrue(dialog.isShowing());
        // Running the saved superclass step finishes the dismissal and leads to onDismissed.
        dialog.release.run();

        assertFalse(dialog.isShowing());
        assertEquals(List.of("init", "before", "dismissed"), dialog.steps);
    }

    @Test
    public void theLoadMoreFooterShowsTheViewOfItsStatusWithTheTextItWasGiven() {
        SimpleLoadMoreView footer = new SimpleLoadMoreView();
        footer.setNoMoreText("all read");
        android.widget.FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The footer's root view is inflated under a parent, so the holder can find its child
        // views by id.
        BaseViewHolder holder = new BaseViewHolder(footer.getRootView(parent));

        footer.convert(holder, 0, LoadMoreStatus.End);

        assertEquals(View.VISIBLE, holder.getView(R.id.load_more_load_end_view).getVisibility());
        assertEquals(View.GONE, holder.getView(R.id.load_more_loading_view).getVisibility());
        assertEquals("all read", holder.<TextView>getView(R.id.tv_no_more_data).getText().toString());

        // The same holder converted again with Fail hides the end view once more, so convert also
        // resets the views of the other statuses.
        footer.convert(holder, 0, LoadMoreStatus.Fail);

        assertEquals(View.VISIBLE, holder.getView(R.id.load_more_load_fail_view).getVisibility());
        assertEquals(View.GONE, holder.getView(R.id.load_more_load_end_view).getVisibility());
    }

    @Test
    public void anEdgeScrollMovesAPlainViewAlongTheVerticalGesture() {
        View view = new View(RuntimeEnvironment.getApplication());
        EdgeScrollListener listener = new EdgeScrollListener(view);
        ValueAnimator animator = ValueAnimator.ofInt(0, 30);
        // Setting the play time to the full duration makes the animated value 30, the end of
        // ofInt(0, 30), without starting the animator.
        animator.setCurrentPlayTime(animator.getDuration());

        listener.onAnimationUpdate(animator);

        assertEquals(30, view.getScrollY());
        assertEquals(0, view.getScrollX());
    }
}
