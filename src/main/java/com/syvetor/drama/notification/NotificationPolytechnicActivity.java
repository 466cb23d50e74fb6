/*
 * Handles taps on drama notifications: for one specific intent action it records a push-click
 * event from the currently held remote views, then opens the drama play page, either at once or
 * after a state listener reports. Whatever the action, it cancels every notification and finishes
 * itself right away, so navigation that waits on the listener runs after the activity is gone. The
 * play page target comes from the latest history drama id, then the last drama item, then the
 * current drama; if none exists the app is simply launched by package name.
 */
package com.syvetor.drama.notification;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.play.DramaPlayActivity;

import unnamed.ActivityHelper;
import unnamed.AppHelper;
import unnamed.AppSystemHelper;
import unnamed.BooleanCallback;
import unnamed.DramaItem;
import unnamed.MainThreadRunner;
import unnamed.NotificationHelper;
import unnamed.PushEventTracker;
import unnamed.StringDecoder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class NotificationPolytechnicActivity extends AppCompatActivity {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityHelper.fitNotch(this);
        super.onCreate(savedInstanceState);
        String action = getIntent().getAction();
        // Only this action triggers click tracking and navigation; any other action falls straight
        // through to cancelling notifications and finishing.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {

            // A null value skips the tracking call but does not block navigation.
            IDramaNotificationRemoteViews remoteViews = DramaNotificationManagement.getInstance().getRemoteViews();
            if (remoteViews != null) {
                PushEventTracker.trackPushClicked(remoteViews.title, remoteViews.content, StringDecoder.decode(new byte[]{}, new byte[]{}), remoteViews.targetUrl);
            }

            // 需要等待时，收到回调后再进行页面跳转
            if (!ComponentManager.Companion.getInstance().getStateService().isPending()) {
                jumpToDramaPagePlay();
            } else {
                // The listener removes itself after its first callback, whatever the value, so it
                // fires at most once per tap.
                ComponentManager.Companion.getInstance().getStateService().addStateListener(new BooleanCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean aBoolean) {
                        // Only a false result navigates; a true result drops the jump entirely.
                        if (!aBoolean){
                            // The jump is posted 100 ms later through MainThreadRunner rather than
                            // run inside the callback.
                            MainThreadRunner.runDelayed(() -> {
                                jumpToDramaPagePlay();
                            }, 100);
                        }
                        ComponentManager.Companion.getInstance().getStateService().removeStateListener(this);
                    }
                });
            }
        }

        // This runs before any deferred jump happens, so the activity never waits for navigation.
        NotificationHelper.getInstance(AppHelper.getApplication()).cancelAll();
        finish();
    }

    /**
     * 跳转到详情播放页面
     *
     */
    private void jumpToDramaPagePlay() {
        // The callback receives null when there is no history id, which selects the fallback
        // branch below.
        DataCenter.Companion
                .getInstance()
                .requestDramaListHistoryOnlyID(new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String dramaId) {
                        if (dramaId != null) {
                            // The route is built with the drama id, an int flag of 1 and one fixed
                            // string extra.
                            Postcard postcard = ARouter.getInstance()
                                    .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaId)
                                    .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1)
                                    .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            //播放页不在任务栈中时，追加额外参数

                            if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                                // When DramaPlayActivity is not already in the task stack, one
                                // more string extra and int flag are added.
                                postcard.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                            }
                            // navigation() is called with no context, so it does not depend on
                            // this already-finished activity.
                            MainThreadRunner.run(postcard::navigation);
                        } else {
                            //没有最新剧集 id 时，回退到最近一次或缓存的剧集
                            DramaItem lastDramaItem = DataCenter.Companion.getInstance().getLastDramaItem();

                            // Fallback order: the last drama item first, then the current drama.
                            if (lastDramaItem == null) {
                                lastDramaItem = DataCenter.Companion.getInstance().getCurrentDrama();
                            }
                            if (lastDramaItem != null) {
                                Postcard postcard = ARouter.getInstance()
                                        .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(lastDramaItem.getDramaId()))
                                        .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1)
                                        .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                                //播放页不在任务栈中时，追加额外参数
                                if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                                    postcard.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                            .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                                }
                                MainThreadRunner.run(postcard::navigation);
                            } else {
                                // With no drama to show at all, the app's own package is launched
                                // instead.
                                AppSystemHelper.launchApp(AppHelper.getApplication(), AppUtils.getAppPackageName());
                            }
                        }
                        // Returning null satisfies the Function1 return type of Unit; the result
                        // carries no meaning.
                        return null;
                    }
                });

    }
}
