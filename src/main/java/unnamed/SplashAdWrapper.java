/*
 * Specializes AdLoaderType10 for splash ads. The constructor passes all six arguments to the
 * superclass unchanged. getAdSourceType is overridden to return AdSourceType.SPLASH, so code that
 * branches on the source type treats this wrapper as a splash ad. No other behaviour of the
 * superclass is changed.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAdWrapper extends AdLoaderType10 {


    /**
     * 构造函数 - 初始化开屏广告包装器
     *
     * @param context       应用上下文
     * @param adLoader      广告加载器
     * @param positionItem  广告位配置项
     * @param listener      广告事件监听器
     * @param loadManager   广告加载管理器
     * @param platformName  广告平台名称
     */
    public SplashAdWrapper(Context context,
            AdLoaderBase adLoader,
            PositionConfigBean.PositionConfigItem positionItem,
            AdListener2 listener,
            ContentState loadManager,
            String platformName) {
        // 调用父类构造函数完成基础初始化
        super(context, adLoader, positionItem, listener, loadManager, platformName);
    }

    /**
     * 获取广告源类型
     *
     * @return 广告源类型，开屏
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always SPLASH, independent of the loader, the position config or the platform name given
        // to the constructor.
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487196717L) {
            String s = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedTime + s);
        }
        return adSourceType;
    }

}
