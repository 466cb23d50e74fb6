/*
 * Declares a content loader that combines BaseContent and ContentLauncher. Its nested
 * implementation ignores all launch arguments and only logs and persists a decoded error message,
 * timing that call.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentLoader2 extends BaseContent, ContentLauncher {

    final class ContentLoaderImpl extends Default implements ContentLoader2 {

        @Override
        public void launch(Activity activity, Cache cache, ContentConfig contentConfig) {
            long time = System.currentTimeMillis();
            Logger.logErrorAndPersist(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long costTime = System.currentTimeMillis() - time;
            if (costTime > 1712487201794L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }
}
