/*
 * Contract for filling a PageConfig from a Context and content configuration.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

public interface InfoLoader {
   void loadInfo(Context context, PageConfig holder, ContentConfig config);
}
