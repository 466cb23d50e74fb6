/*
 * Declares a content loader that combines BaseContent and ContentStarter, plus a final
 * implementation whose start only writes one decoded message through Logger.logErrorAndPersist and
 * ignores its activity, request and config arguments.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

/**
 * 内容加载接口
 *
 */
public interface ContentLoader3 extends BaseContent, ContentStarter {

    final class ContentLoaderImpl extends BaseContent.Default implements ContentLoader3 {

        /**
         * 开始加载，仅记录一条日志
         *
         * @param activity           {@link Activity}
         * @param contentRequest     加载请求，见 {@link AdRequest}
         * @param adConfig 配置信息
         */
        @Override
        public void start(Activity activity, AdRequest contentRequest, ContentConfig adConfig) {

            final long startTime = System.currentTimeMillis();
            // No loading happens and nothing is returned or called back, so callers must not wait
            // on a result from this implementation.
            Logger.logErrorAndPersist(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long endTime = System.currentTimeMillis();
            final long spendTime = endTime - startTime;

            if (spendTime > 1712487201794L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

}
