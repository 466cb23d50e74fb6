/*
 * Declares a factory that builds a ContentSource from a context, a page configuration and a slot
 * configuration, plus a default implementation that loads nothing. Its createLoader always returns
 * a new EmptyContentSource, and its loadInfo only records an error through
 * Logger.logErrorAndPersist, so callers using this default get no content from either method.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

public interface AdLoaderFactory6 extends BaseContent, InfoLoader {

    /**
     * Implementations build one ContentSource per call from the three arguments; the default
     * implementation below ignores all of them.
     */
    ContentSource createLoader(
            Context context,
            PageConfig pageConfig,
            ContentConfig adSlotConfig
    );

    public final class DefaultLoaderFactory extends  BaseContent.Default implements AdLoaderFactory6 {

        @Override
        public ContentSource createLoader(Context context,
                                          PageConfig pageConfig,
                                          ContentConfig adSlotConfig) {
            long startTime = System.currentTimeMillis();
            // A fresh empty source is created on every call, so two calls never share a source.
            ContentSource.EmptyContentSource contentSource = new ContentSource.EmptyContentSource();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487201792L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return contentSource;
        }

        @Override
        public void loadInfo(Context context,
                             PageConfig pageConfig,
                             ContentConfig adSlotConfig) {
            long startTime = System.currentTimeMillis();
            // Nothing is loaded here; the only effect is an error message recorded and persisted
            // by Logger.
            Logger.logErrorAndPersist(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487201792L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
