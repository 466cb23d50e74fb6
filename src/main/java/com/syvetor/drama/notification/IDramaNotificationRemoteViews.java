/*
 * Holds the title, content and target URL of a drama notification on top of RemoteViews, and
 * leaves subclasses to report through an asynchronous callback whether that data is usable.
 */
package com.syvetor.drama.notification;

import android.widget.RemoteViews;

import unnamed.BooleanCallback;

public abstract class IDramaNotificationRemoteViews extends RemoteViews {

    public String title;
    public String content;
    public String targetUrl;

    public IDramaNotificationRemoteViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }

    /**
     * 数据校验
     */
    public abstract void checkAvailable(BooleanCallback<Boolean> callback);

    /**
     * getter
     */
    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

}
