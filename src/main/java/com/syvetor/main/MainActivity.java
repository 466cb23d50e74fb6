/*
 * Runs the launcher: a plain FrameLayout shows SplashScreen, the main business service gets each
 * start-up step and lifecycle callback, and the privacy dialog's dismissal leads to the main page.
 * The page arrives through a callback from navigateByRoute; only then is the fragment committed
 * into the frame, the splash removed and the service told it is ready. Sticky EventBus holders let
 * other code hand the launcher one task or view source to run on the main thread.
 */
package com.syvetor.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.exception.HandlerException;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.main.view.SplashScreen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PrivacyCallback;
import unnamed.PrivacyPolicyManager;
import unnamed.RouteInfo;
import unnamed.SourceHolder;
import unnamed.TaskHolder;

/**
 * The launcher: shows the splash and the privacy check, then (privacy agreed) the main page that
 * the main business service gives for the main route, and hands the service the page's steps.
 */
public class MainActivity extends AppCompatActivity {

    /** The route of the drama app's main page. */
    private static final String MAIN_ROUTE = "/Drama/DramaMainFragment";

    private FrameLayout content;
    private SplashScreen splashScreen;
    private IMainBusinessService service;
    private LayoutBaseFragment mainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = new FrameLayout(this);
        // A generated id lets the fragment transaction target this frame.
        content.setId(View.generateViewId());
        setContentView(content);
        splashScreen = new SplashScreen(this);
        content.addView(splashScreen);
        // Registering delivers any TaskHolder or SourceHolder already posted as sticky right away.
        EventBus.getDefault().register(this);

        service = ComponentManager.getInstance().getMainComponent();
        // Without the main service only the splash shows, and every later callback checks for
        // null.
        if (service == null) return;
        service.onActivityCreated(this, savedInstanceState);
        service.readRouteFromIntent(this, getIntent());
        service.applyImmersiveStyle(this);
        service.initAnalytics();
        service.startSplashDelay();
        // checkPermissionState may give null, which Boolean.TRUE.equals treats as false.
        if (Boolean.TRUE.equals(service.checkPermissionState())) {
            service.requestPermissionThen(null);
        }
        // Moves on only from onDismissed, so the service learns of the privacy change and the page
        // is asked for after the dialog closes.
        PrivacyPolicyManager.getInstance().checkAndShowPolicy(this, new PrivacyCallback() {
            /** The dialog's steps (shown, agreed, refused): the splash stays until the check is passed. */
            @Override
            public void onProgress(int promotion) {
            }

            @Override
            public void onDismissed() {
                service.onPrivacyChanged();
                showMainPage();
            }
        });
    }

    private void showMainPage() {
        RouteInfo route = new RouteInfo();
        route.path = MAIN_ROUTE;
        try {
            service.navigateByRoute(this, route, fragment -> {
                mainFragment = fragment;
                // commitNow adds the fragment synchronously, so it exists before the splash goes
                // and the ready steps run; allowing state loss avoids an exception if the callback
                // comes after state was saved.
                getSupportFragmentManager().beginTransaction().replace(content.getId(), fragment).commitNowAllowingStateLoss();
                content.removeView(splashScreen);
                service.restoreStatusBar(this);
                service.onLeaveSplash();
                // Delivers the route read from the launching intent once the page is up.
                service.postRouteEventOnce(this);
                service.onReady();
                // Marks the main service ready last, after the page and service steps.
                ComponentManager.getInstance().getMainService().setReady();
            });
        } catch (HandlerException e) {
            // the router knows no page for the route: the splash stays
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the activity's intent keeps getIntent in step with the route just read.
        setIntent(intent);
        if (service == null) return;
        service.readRouteFromIntent(this, intent);
        service.postRouteEventOnce(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (service != null) service.onAppResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (service != null) service.onAppPaused(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (service != null) service.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the back press first, but only while it is added; until the page is
        // shown, back behaves as usual.
        if (mainFragment != null && mainFragment.isAdded() && mainFragment.onBackPressed()) return;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before teardown so no holder reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Work handed to the launcher: it runs on the main thread once. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTask(TaskHolder holder) {
        // Removing the sticky event before running it means a later registration, such as a
        // recreated activity, does not run it again; a null task is dropped.
        EventBus.getDefault().removeStickyEvent(holder);
        if (holder.task != null) holder.task.run();
    }

    /** A view source handed to the launcher: it runs once. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSource(SourceHolder holder) {
        // The same removal as in onTask, so each posted source runs at most once.
        EventBus.getDefault().removeStickyEvent(holder);
        if (holder.viewSource != null) holder.viewSource.execute();
    }
}
