package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdSlotController extends AdBase {

    public AdSlotController(CacheConfig adSlot, PositionConfigBean adConfig) {
        super(adSlot, adConfig);
        this.logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                adSlot.getSummary() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                this.positionName + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean shouldPreload() {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196342L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        AdLoader loader = findLoader2(true);
        if (loader == null) {
            if (delegate != null) {
                boolean isReady = delegate.isReady();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196342L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return isReady;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196342L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if ((loader.lI11ii() || loader.Iil11l1() || loader.iII1i()) && (loader.li1liI() || ExpiringLoader.isExpiredLoader(loader))) {
            // the current loader can no longer be used: swap in a replacement and check again
            AdLoader newLoader = findReplacementLoader(loader.iII1i());
            if (newLoader != null) {
                LogHelper2.infoToFile(logTag, logPrefix +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.liilli1iI(), logTarget);
                loadTrace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeLoader(loader);
                addLoader(newLoader);
                boolean isReady = isReady();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196342L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return isReady;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196342L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196342L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void showAdInActivity(Activity activity, int appearTimeFromMakeRecord) {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        AdWaterfallController.loadAndShow(this, activity, appearTimeFromMakeRecord);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196342L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
