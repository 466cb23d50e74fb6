/*
 * Acts as a loader for a source that cannot serve. It reports an ERROR source type, fails every
 * load at once and then calls loadNext, and it shows nothing. The constructor records the
 * controller's SDK name and the position's ad platform for the error message. It also keeps the
 * controller that getController returns, using a DefaultAdPolicy when none is given.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

public class PlatformAdLoader extends AdLoader {
    public String sourceKey;
    public String adPlatform;
    public AdLoaderBase config;

    public PlatformAdLoader(Context context, AdLoaderBase controller, PositionConfigBean.PositionConfigItem positionConfig,
                            AdListener2 adListener, ContentState lifecycleState, String groupCode) {
        super(context, controller, positionConfig, adListener, lifecycleState, groupCode);
        // A null controller gives an empty source key instead of a failure. positionConfig must
        // not be null, because getAdPlatform is called on it on the next line.
        sourceKey = controller != null ? controller.getSdkName() : "";
        adPlatform = positionConfig.getAdPlatform();
        // This keeps config, and so the result of getController, from being null.
        config = controller == null ? new DefaultAdPolicy() : controller;
    }

    @Override
    public AdSourceType getSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.ERROR;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        LogHelper2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        // The error carries the position, source key and platform, and it is reported before
        // loadNext is called.
        onLoadError(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform + StringDecoder.decode(new byte[]{}, new byte[]{}));

        loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoaderBase getController() {
        long startTime = System.currentTimeMillis();
        AdLoaderBase config = this.config;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }


}
