/*
 * Declares a content handler that is both BaseContent and ContentStarter, with a default
 * implementation that stays disabled and only logs when started.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentHandler extends BaseContent, ContentStarter {

    final class DefaultContentHandler extends BaseContent.Default implements ContentHandler {
        /**
         * Ignores the activity, request and config, and just passes a decoded message to Logger
         * for logging and persisting.
         */
        @Override
        public void start(Activity activity, AdRequest adParams, ContentConfig config) {
            long startTime = System.currentTimeMillis();
            Logger.logErrorAndPersist(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487201793L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public boolean isEnabled() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487201793L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Returns false unconditionally, so this default handler always reports itself
            // disabled.
            return false;
        }
    }

    /**
     * Declared here so callers can query it through ContentHandler directly.
     */
    boolean isEnabled();
}
