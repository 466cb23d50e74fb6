/*
 * Contract for starting content from an Activity with a Cache and ContentConfig.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentLauncher {
    void launch(Activity activity, Cache cache, ContentConfig config);
}
