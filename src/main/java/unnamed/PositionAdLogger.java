/*
 * Extends PlatformAdLoader by overriding two reporting hooks: logStatus writes an error-level line
 * naming the position id, code id and platform key, and reportExposure runs the parent's exposure
 * report before logging the source key.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Locale;

public class PositionAdLogger extends PlatformAdLoader {
    public PositionAdLogger(Context context, AdLoaderBase adLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, ContentState contentState, String sourceKey) {
        super(context, adLoader, positionConfigItem, listener, contentState, sourceKey);
    }

    @Override
    public void logStatus(String status) {
        long startTime = System.currentTimeMillis();
        String platformKey = this.sourceKey;
        // The platform key falls back to adPlatform when sourceKey is null, empty, or equal to a
        // fixed StringDecoder constant; for example, an empty sourceKey logs the adPlatform value
        // instead.
        if (TextUtils.isEmpty(platformKey) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platformKey)) {
            platformKey = adPlatform;
        }
        // Locale.CHINA fixes number formatting, and the pattern must use its arguments in this
        // order: class name, positionId, codeId, platform key.
        String log = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), PositionAdLogger.class.getSimpleName(), positionId, codeId, platformKey);
        LogHelper2.error(logTag, log);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportExposure() {
        long startTime = System.currentTimeMillis();
        // The parent's exposure report runs first, so the extra logging never replaces it.
        super.reportExposure();
        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceKey);
        String platformInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
