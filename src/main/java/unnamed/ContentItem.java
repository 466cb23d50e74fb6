/*
 * Describes one piece of content: its id, title, publish time, comment count, the View that shows
 * it and a teardown hook.
 */
package unnamed;

import android.view.View;

/**
 * 内容项，代表基础的内容视图
 */
public interface ContentItem {

    long getPublishTime();

    int getCommentCount();

    String getTitle();

    String getContentId();

    View getView();

    void onDestroy();
}
