/*
 * Sets up the process at start: hands the router its route tables and starts it, installs the
 * default EventBus with two subscriber indexes, stores the build config, starts AppInitializer and
 * then sets MainActivity in its launch config.
 */
package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.lang.reflect.Method;

import unnamed.ActivityLaunchConfig;
import unnamed.AppBuildConfig;
import unnamed.AppConfigHolder;
import unnamed.AppInitializer;
import unnamed.DramaEventSubscriberIndex;
import unnamed.EventBusSubscriberIndex;

/**
 * The app's Application: routes, the EventBus indexes, the host's build settings (AppConfigHolder), then the
 * start-up of unnamed.AppInitializer.
 */
public class DramaApplication extends Application {

    /** The route tables that arouter-compiler writes: ARouter's own (its interceptor service) and the app's. */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Comes before ARouter.init so the router starts with the tables in place.
        registerRouteTables();
        ARouter.init(this);
        try {
            // Both indexes go on one builder, so the default bus uses them for every register
            // call.
            EventBus.builder().addIndex(new EventBusSubscriberIndex()).addIndex(new DramaEventSubscriberIndex())
                    .installDefaultEventBus();
        } catch (EventBusException e) {
            // the default bus is set once a process: tests make more than one Application in it, or use the bus first
        }
        // Stores the config, keyed by this app's package name, before AppInitializer starts.
        AppConfigHolder.getInstance().setAppConfig(new AppBuildConfig(getPackageName()));
        AppInitializer.getInstance().onAppCreate();
        ActivityLaunchConfig launchConfig = new ActivityLaunchConfig();
        launchConfig.activityClass = MainActivity.class;
        AppInitializer.getInstance().setLaunchConfig(launchConfig);
    }

    /**
     * Hands the route tables to the router, as ARouter's build plugin (arouter-register) does in a
     * Gradle build; without it the router looks for them by scanning the APK's dex files only.
     */
    private static void registerRouteTables() {
        try {
            // getDeclaredMethod finds the method whatever its visibility, and setAccessible lets
            // it be called from here.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                // Tables absent from this build are skipped, so a module without routes does not
                // fail start-up; each table is passed with a null receiver, as for a static
                // method.
                if (isInBuild(table)) register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            // Any reflection failure stops start-up at once rather than leaving the router without
            // routes.
            throw new IllegalStateException("ARouter cannot take the route tables", e);
        }
    }

    private static boolean isInBuild(String className) {
        try {
            // Passing false checks that the class exists without running its static initializers.
            Class.forName(className, false, DramaApplication.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
