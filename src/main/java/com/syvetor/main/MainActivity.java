package com.syvetor.main;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.main.view.SplashScreen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SourceHolder;
import unnamed.TaskHolder;

/**
 * The launcher: shows the splash, then the main page that the main business service gives.
 */
public class MainActivity extends AppCompatActivity {

    private FrameLayout content;
    private SplashScreen splashScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = new FrameLayout(this);
        content.setId(View.generateViewId());
        setContentView(content);
        splashScreen = new SplashScreen(this);
        content.addView(splashScreen);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Work handed to the launcher: it runs on the main thread once. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTask(TaskHolder holder) {
        EventBus.getDefault().removeStickyEvent(holder);
        if (holder.task != null) holder.task.run();
    }

    /** A view source handed to the launcher: it runs once. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSource(SourceHolder holder) {
        EventBus.getDefault().removeStickyEvent(holder);
        if (holder.viewSource != null) holder.viewSource.execute();
    }
}
