/*
 * Joins BaseContent, InfoLoader and ContentLauncher into a single loader contract that adds a
 * readiness check. DefaultLoader is an inert fallback that never reports being ready. Its loadInfo
 * and launch only log and persist an error through Logger and leave all their arguments unused.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentLoader extends BaseContent, InfoLoader, ContentLauncher {

    /**
     * Inherits the rest of its behaviour from BaseContent.Default and overrides only the three
     * methods below.
     */
    final class DefaultLoader extends BaseContent.Default implements ContentLoader {

        @Override
        public boolean isReady() {
            long currentTimeMillis = System.currentTimeMillis();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712487201793L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Always false, so this loader never reports content as available.
            return false;
        }

        @Override
        public void loadInfo(Context context, PageConfig moduleData, ContentConfig contentConfig) {
            long currentTimeMillis = System.currentTimeMillis();
            // Logs instead of loading, so the context, page config and content config are ignored.
            Logger.logErrorAndPersist(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712487201793L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void launch(Activity activity, Cache cache, ContentConfig contentConfig) {
            long currentTimeMillis = System.currentTimeMillis();
            // Nothing is launched, and the activity and cache are not touched.
            Logger.logErrorAndPersist(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712487201793L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    boolean isReady();
}
