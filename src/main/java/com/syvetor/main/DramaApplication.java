package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's Application: routes, the EventBus indexes, then the start-up of unnamed.AppInitializer.
 */
public class DramaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        EventBus.builder().installDefaultEventBus();
    }
}
