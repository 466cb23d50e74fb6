/*
 * Checks that ARouter, as the app sets it up under Robolectric, resolves the drama page paths. The
 * main-fragment path gives a DramaMainFragment instance, and the play-activity path, navigated
 * with the application as context, starts DramaPlayActivity.
 */
package com.syvetor.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.play.DramaPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The drama app's pages open through ARouter from their @Route, as the app's started ARouter finds them. */
@RunWith(RobolectricTestRunner.class)
public class DramaRoutingTest {

    /** A fragment route gives the page's fragment; an activity route started from a context starts the activity. */
    @Test
    public void pageRoutesGiveTheFragmentAndStartTheActivity() {
        // navigation() without a context returns the object built for the route and starts
        // nothing.
        Object fragment = ARouter.getInstance().build("/Drama/DramaMainFragment").navigation();
        assertTrue(fragment instanceof DramaMainFragment);

        Application app = RuntimeEnvironment.getApplication();
        // Navigating with the application context records the start on its shadow, which
        // getNextStartedActivity then reads back.
        ARouter.getInstance().build("/Drama/DramaPlayActivity").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DramaPlayActivity.class.getName(), started.getComponent().getClassName());
    }
}
