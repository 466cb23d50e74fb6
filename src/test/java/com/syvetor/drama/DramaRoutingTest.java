package com.syvetor.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.drama.home.DramaHomeDetailFragment;
import com.syvetor.drama.home.DramaHomeDetailFragmentB;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.play.DramaPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import unnamed.DramaGroup;
import unnamed.DramaItem;
import unnamed.ScriptInfo;

/**
 * The drama app's pages open through ARouter from their @Route, as the app's started ARouter finds them; the home
 * page's lists keep showing their dramas, and a drag in its header scrolls it.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaRoutingTest {

    /** A fragment route gives the page's fragment; an activity route started from a context starts the activity. */
    @Test
    public void pageRoutesGiveTheFragmentAndStartTheActivity() {
        Object fragment = ARouter.getInstance().build("/Drama/DramaMainFragment").navigation();
        assertTrue(fragment instanceof DramaMainFragment);

        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/Drama/DramaPlayActivity").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DramaPlayActivity.class.getName(), started.getComponent().getClassName());
    }

    /** A home list whose view is made again while the fragment stays (as in a pager or back stack) sets up the new view. */
    @Test
    public void aHomeListSetsUpItsViewWhenTheViewIsMadeAgain() {
        DramaGroup group = new DramaGroup();
        group.name = "hot";
        group.dramas = List.of(drama("sea"), drama("sky"));
        DramaHomeDetailFragment list = DramaHomeDetailFragment.Companion.newInstance("hot");
        list.setDramaList(List.of(group));
        DramaHomeDetailFragmentB listB = DramaHomeDetailFragmentB.Companion.newInstance("hot", 1);
        listB.setDramaList(List.of(group));
        FragmentManager fragments = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();

        for (Fragment page : List.of(list, listB)) {
            fragments.beginTransaction().add(android.R.id.content, page).commitNow();
            fragments.beginTransaction().detach(page).commitNow();
            fragments.beginTransaction().attach(page).commitNow();

            RecyclerView shown = page.requireView().findViewById(R.id.recycler_view);
            assertNotNull(shown.getLayoutManager());
            assertNotNull(shown.getAdapter());
        }
    }

    /** A drag in the home page's header whose first move sample has not moved yet still scrolls the page. */
    @Test
    public void aHeaderDragWhoseFirstSampleIsStillScrollsTheHomePage() {
        for (int layout : new int[]{R.layout.gz_drama_home_fragment, R.layout.gz_drama_home_fragment_b}) {
            Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            activity.setContentView(layout);
            ShadowLooper.idleMainLooper();
            View lists = activity.findViewById(R.id.drama_total_list_ll);
            ViewGroup page = (ViewGroup) lists.getParent().getParent();
            float y = lists.getTop() - 1;

            assertFalse(page.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, y)));
            assertFalse(page.onInterceptTouchEvent(touch(MotionEvent.ACTION_MOVE, y)));
            assertTrue(page.onInterceptTouchEvent(touch(MotionEvent.ACTION_MOVE, y - 40)));
        }
    }

    private static MotionEvent touch(int action, float y) {
        return MotionEvent.obtain(0, 0, action, 100, y, 0);
    }

    /** A drama with a title, as the lists show it. */
    public static DramaItem drama(String title) {
        DramaItem drama = new DramaItem();
        drama.dramaInfo = new ScriptInfo();
        drama.dramaInfo.title = title;
        drama.dramaInfo.description = "";
        return drama;
    }
}
