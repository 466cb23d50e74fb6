package com.syvetor.basis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;

import com.syvetor.basis.base.dialog.AnimationDialog2;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.ValidCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import com.syvetor.main.MainActivity;

import unnamed.AppHelper;
import unnamed.BooleanCallback;
import unnamed.CrashHandler;

@RunWith(RobolectricTestRunner.class)
public class BaseViewsTest {

    @Test
    public void workWaitsUntilTheMainPageIsReady() {
        ComponentManager.Threads threads = new ComponentManager.Threads();
        List<String> done = new ArrayList<>();
        List<Boolean> states = new ArrayList<>();
        threads.runWhenReady(() -> done.add("ready"));
        threads.addStateListener(new BooleanCallback<Boolean>() {
            @Override
            public void onResult(Boolean pending) {
                states.add(pending);
            }
        });
        assertTrue(threads.isPending());
        assertTrue(done.isEmpty());

        threads.setReady();
        threads.setReady();
        threads.runWhenReady(() -> done.add("after"));

        assertFalse(threads.isPending());
        assertEquals(List.of("ready", "after"), done);
        assertEquals(List.of(false), states);
    }

    @Test
    public void validCachesSortBestPriceFirst() {
        TreeSet<ValidCache> caches = new TreeSet<>();
        caches.add(new ValidCache("a", 10.0, 0.1, 0.0));
        caches.add(new ValidCache("b", 30.0, 0.3, 0.0));
        caches.add(new ValidCache("c", 30.0, 0.2, 0.0));
        assertEquals(3, caches.size());
        assertEquals("b", caches.first().getId());
        assertEquals("a", caches.last().getId());
    }

    /** A dialog whose own before-dismiss step decides when it goes. */
    static class DelayedDialog extends AnimationDialog2 {
        final List<String> steps = new ArrayList<>();
        Runnable release;

        DelayedDialog(Activity activity) {
            super(activity, 0);
        }

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initViews() {
            steps.add("init");
        }

        @Override
        public void onBeforeDismiss() {
            steps.add("before");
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
        ShadowLooper.idleMainLooper();

        dialog.dismiss();
        assertTrue(dialog.isShowing());
        dialog.release.run();

        assertFalse(dialog.isShowing());
        assertEquals(List.of("init", "before", "dismissed"), dialog.steps);
    }

    @Test
    public void aCrashSetsTheLaunchPageToStartAgainAndPassesTheCrashOn() {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
        try {
            new CrashHandler().install();
            RuntimeException crash = new RuntimeException("crash");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            assertEquals(List.of(crash), passedOn);
            AlarmManager alarms = AppHelper.getApplication().getSystemService(AlarmManager.class);
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
            Intent launch = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
