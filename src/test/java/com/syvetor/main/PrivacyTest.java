package com.syvetor.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdDisplayManager;
import unnamed.AppConfigManager;
import unnamed.AppInitializer;
import unnamed.DramaEventTracker;
import unnamed.PrivacyPolicyManager;

/**
 * The privacy check on the launcher: the first start asks; agreeing hands the result to the main business
 * service that the launcher hosts (the drama app's DramaMainBusinessService, whose onPrivacyChanged makes
 * DramaEventTracker ready) and goes on to the main page; refusing goes on to nothing; the next start asks no more.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @Before
    public void freshProcess() throws Exception {
        // these singletons read their stores once, as a process starts
        setStatic(PrivacyPolicyManager.class, "instance", null);
        setStatic(AdDisplayManager.class, "instance", null);
        setStatic(AppConfigManager.class, "instance", null);
        DramaEventTracker.reset();
    }

    @After
    public void endProcess() throws Exception {
        for (ActivityController<MainActivity> controller : started) controller.pause().stop().destroy();
        freshProcess();
        setStatic(AppInitializer.class, "initialized", false);
    }

    @Test
    public void firstStartAsksAndAgreeingGoesOnToTheMainBusiness() throws Exception {
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(ready());

        // hidden keys: the start stored a flag under "" in the cache store, where DramaEventTracker reads a text
        RuntimeEnvironment.getApplication().getSharedPreferences("app_cache_store", Context.MODE_PRIVATE)
                .edit().remove("").commit();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(ready());
        assertTrue(PrivacyPolicyManager.getInstance().isPrivacyAgreed());

        // the next start asks no more and goes straight on
        DramaEventTracker.reset();
        start();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ready());
    }

    @Test
    public void refusingGoesOnToNothing() throws Exception {
        start();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ready());
        assertFalse(PrivacyPolicyManager.getInstance().isPrivacyAgreed());
    }

    private void start() {
        started.add(Robolectric.buildActivity(MainActivity.class).setup());
        ShadowLooper.idleMainLooper();
    }

    private static boolean ready() throws Exception {
        Field field = DramaEventTracker.class.getDeclaredField("ready");
        field.setAccessible(true);
        return ((AtomicBoolean) field.get(null)).get();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
