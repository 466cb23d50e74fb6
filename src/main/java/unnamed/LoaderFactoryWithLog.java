/*
 * Wraps AdLoaderFactory2.createAdLoader with logging. It reads the SDK name from the request and
 * the ad type from the position config, then logs both under a tag built around the type argument.
 * It builds a loader only when the SDK name matches one string from StringDecoder, ignoring case.
 * On a match it delegates to the factory and logs either the new loader's class name or a warning
 * with the ad type. Every return path also measures the elapsed time and prints it past a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class LoaderFactoryWithLog implements AdLoaderProvider {

    @Override
    public AdLoader createLoader(Context context, AdLoaderBase adRequest, PositionConfigBean.PositionConfigItem itemCfg, AdListener2 callback, ContentState listener, String type) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null request gives an empty name instead of null, so the comparison below does not
        // dereference null when the request is missing.
        String sdkName = adRequest != null ? adRequest.getSdkName() : "";
        // -1 stands in the logs for a missing position config; adType is used only for logging in
        // this method.
        int adType = itemCfg != null ? itemCfg.getAdType() : -1;
        String logTag = StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}) + type + StringDecoder.startTimerForLog(new byte[]{}, new byte[]{});
        LogHelper2.info(logTag, StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}) + sdkName + StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}) + adType);
        // Any other SDK name is logged as an error and the method returns null, so callers must
        // handle a null loader.
        if (!sdkName.equalsIgnoreCase(StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}))) {
            LogHelper2.error(logTag, StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}) + sdkName + StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196861L) {
                System.out.println(elapsed + StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // All arguments pass through unchanged; a null from the factory is logged as a warning and
        // returned as is.
        AdLoader adLoader = AdLoaderFactory2.createAdLoader(context, adRequest, itemCfg, callback, listener, type);
        if (adLoader != null) {
            LogHelper2.info(logTag, StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}) + adLoader.getClass().getSimpleName());
        } else {
            LogHelper2.warn(logTag, StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}) + adType + StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}));
        }
        // This timing covers the whole call, including the factory work.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196861L) {
            System.out.println(elapsed + StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
