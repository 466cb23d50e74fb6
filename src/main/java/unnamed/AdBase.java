/*
 * Wraps one ad position on top of AdBase2: the constructor passes the context and position config
 * to the superclass, keeps the context, and builds a PositionAdLoader as resultDispatcher with the
 * subclass's shouldPreload() answer. A position config set later is stored and forwarded to that
 * loader, and until then hasNoAdsToLoad reports true. The timeout setter writes a static value, so
 * every instance shares it.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public abstract class AdBase extends AdBase2 {
    public PositionConfigBean positionConfig;

    /**
     * Initialized only after the superclass constructor returns, so it captures adUnitId as
     * AdBase2 left it; later changes to adUnitId do not reach getLogTag.
     */
    public final String logTag3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId;

    public CacheConfig context2;


    /**
     * shouldPreload() runs inside this constructor, before subclass field initializers, so
     * overrides must not rely on subclass fields.
     */
    public AdBase(CacheConfig context, PositionConfigBean info) {
        super(context, info);
        String key = positionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        context2 = context;
        LogHelper.log(key);
        // 创建PositionAdLoader
        resultDispatcher = new PositionAdLoader(this, info, context, shouldPreload());

    }

    @Override
    public void onRefresh() {
        long q = System.currentTimeMillis();
        super.onRefresh();
        long timeMillis = System.currentTimeMillis();
        if ((timeMillis - q) > 1712487196329L) {
            System.out.println((timeMillis - q) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getLogTag() {
        long q = System.currentTimeMillis();
        String result = logTag3;
        long timeMillis = System.currentTimeMillis();
        if ((timeMillis - q) > 1712487196329L) {
            System.out.println((timeMillis - q) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        long q = System.currentTimeMillis();
        // The field is static, so the new timeout applies to every user of AdLoadManager2, not
        // just this position.
        AdLoadManager2.TIMEOUT_MILLIS = timeoutMillis;
        long timeMillis = System.currentTimeMillis();
        if ((timeMillis - q) > 1712487196329L) {
            System.out.println((timeMillis - q) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void setPositionConfig(PositionConfigBean positionConfig) {
        long q = System.currentTimeMillis();
        this.positionConfig = positionConfig;
        resultDispatcher.applyPositionConfig(positionConfig);
        long timeMillis = System.currentTimeMillis();
        if ((timeMillis - q) > 1712487196329L) {
            System.out.println((timeMillis - q) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public boolean hasNoAdsToLoad() {
        long q = System.currentTimeMillis();
        PositionConfigBean config = this.positionConfig;
        // Stays true until setPositionConfig supplies a non-empty config, because the
        // constructor's info is never stored in positionConfig.
        boolean result = config == null || config.isEmpty();
        long timeMillis = System.currentTimeMillis();
        if ((timeMillis - q) > 1712487196329L) {
            System.out.println((timeMillis - q) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
