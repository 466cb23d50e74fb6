/*
 * Creates an ad loader for one ad position, but only when the parent loader's SDK name matches a
 * single expected name, compared without regard to case. For any other name it logs an error and
 * returns null. Matching requests go to AdLoaderFactory4, and the result, or its absence, is
 * logged under a tag built from the session id.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 根据 SDK 名称和广告位配置创建 {@link AdLoader}。
 */
public class ConfiguredAdLoaderFactory implements AdLoaderProvider {

    private static final String label = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public AdLoader createLoader(Context context, AdLoaderBase parent, PositionConfigBean.PositionConfigItem config, AdListener2 listener, ContentState adRequestInfo, final String sid) {
        long subStartTime = System.currentTimeMillis();
        // These defaults avoid a NullPointerException when parent or config is null. codeId stays
        // -1 in that case and is only used in log text.
        String sdkName = "";
        if (null != parent){
            sdkName = parent.getSdkName();
        }
        int codeId = -1;
        if (null != config){
            codeId = config.getAdType();
        }
        final String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + sid + StringDecoder.decode(new byte[]{}, new byte[]{});
        LogHelper2.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkName + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId);
        // A mismatch returns null rather than throwing, so callers must check the result.
        if (!sdkName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogHelper2.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long subEndTime = System.currentTimeMillis();
            if (subEndTime - subStartTime > 1712487196709L){
                System.out.println(subEndTime - subStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // Passes every argument through unchanged. A null loader here is only warned about and is
        // still returned as is.
        AdLoader loader = AdLoaderFactory4.createLoader(context, parent, config, listener, adRequestInfo, sid);
        if(loader != null) {
            LogHelper2.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getClass().getSimpleName());
        } else {
            LogHelper2.warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long subEndTime = System.currentTimeMillis();
        if (subEndTime - subStartTime > 1712487196709L){
            System.out.println(subEndTime - subStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
}
