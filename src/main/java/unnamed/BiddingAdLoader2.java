/*
 * Adds bidding to AdLoader: a loader starts through startLoad, records its quote through
 * setBidInfo, and later learns the auction result through onBidWin or onBidLoss. Quotes are held
 * in yuan and turned into whole cents. calcEcpm derives the winning price from this loader's
 * quote, the other loader's price and a configured increment. toCents derives the loss price from
 * the winner's quote plus a configured ratio. Subclasses supply onLoadHandled, onWinHandled and
 * onLossHandled, which run at fixed points in these flows.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class BiddingAdLoader2 extends AdLoader {

    public String requestId;
    public Double price;//原始报价，单位为元
    public int ecpm;//赢回来的竞价，单位为分
    public AdLoader winner;
    @Deprecated
    public boolean isWinner;
    /**
     * Set on a win to the loader passed into onBidWin; calcEcpm caps the price against it, falling
     * back to this loader's own price when null.
     */
    public AdLoader higherLoader;
    /**
     * Only its emptiness matters here: a non-empty value gates the win report, but the URL itself
     * is not passed to the reporter.
     */
    public String winUrl;
    public String lossUrl;

    public AdLoader lowerLoader;
    /**
     * Loss price in cents, from toCents on the other loader's price; also sent with the loss
     * report.
     */
    public int bidPrice;
    public BiddingAdLoader2(Context context,
                            AdLoaderBase adLoaderBase,
                            PositionConfigBean.PositionConfigItem configItem,
                            AdListener2 callback,
                            ContentState state,
                            String slotName) {
        super(context, adLoaderBase, configItem, callback, state, slotName);
    }

    /**
     * Calls the base prepareLoad first and only then the subclass hook onLoadHandled.
     */
    public void startLoad() {
        long startTime = System.currentTimeMillis();
        LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSdkName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        prepareLoad();
        onLoadHandled();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196321L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract void onLoadHandled();

    public abstract void onLossHandled();

    public abstract void onWinHandled();

    /**
     * Returns true unconditionally, as does supportsLossNotice, declaring that this loader takes
     * both win and loss notices.
     */
    @Override
    public boolean supportsWinNotice() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196321L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean supportsLossNotice() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196321L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 竞胜
     */
    @Override
    public void onBidWin(AdLoader loser) {
        long startTime = System.currentTimeMillis();
        // The base handling runs on every call; the bidding steps below apply only when
        // isBidding() is true.
        super.onBidWin(loser);
        if(isBidding()) {
            //1. 设置竞价相关数据
            isWinner = true;
            // A win sets bid state 4 and result state 8; onBidLoss sets the same two states the
            // other way round.
            setBidState(4);
            setBidResultState(8);
            higherLoader = loser;
            // Must follow the higherLoader assignment, because calcEcpm reads it to cap the price.
            ecpm = calcEcpm();
            //2. 竞价成功
            LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSdkName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The subclass hook runs after ecpm is set, so it sees the final winning price.
            onWinHandled();
            LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSdkName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            //3. 上传竞胜URL
            if(!TextUtils.isEmpty(winUrl)) {
                // Win report carries ecpm in cents.
                EventReporter6.reportStatus(statInfo, true, ecpm);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196321L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 竞败
     */
    @Override
    public void onBidLoss(AdLoader winner) {
        long startTime = System.currentTimeMillis();
        super.onBidLoss(winner);
        if(isBidding()) {
            //1. 设置竞价相关数据
            isWinner = false;
            setBidState(8);
            setBidResultState(4);
            lowerLoader = winner;
            // The parameter must be non-null, since its price is read; e.g. a quote of 3.456 with
            // a max ratio of 0.1 gives 3.556, truncated to 3.55, so bidPrice is 355.
            bidPrice = toCents(winner.getPrice());
            LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lowerLoader.getPrice()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPrice
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSdkName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPrice
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            //2. 竞价失败
            onLossHandled();
            LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSdkName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPrice);
            //3. 竞败时取消缓存字节数据
            if (!ConfigManager2.getInstance().isCacheEnabled()) {
                // The loaded ad is released only when caching is off in ConfigManager2; with
                // caching on it is kept.
                releaseAd(StringDecoder.decode(new byte[]{}, new byte[]{}));}
            //4. 竞败时上报竞价失败URL
            if (!TextUtils.isEmpty(lossUrl)) {
                EventReporter6.reportStatus(statInfo, false, bidPrice);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196321L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int calcEcpm() {
        /**
         * 竞胜时的规则：
         * nextBid：ConfigManager2 配置的加价
         * 获胜价 = min(自身报价 - random(1～5) * 0.01, 对手报价 + nextBid)，不低于 0
         */
        long startTime = System.currentTimeMillis();
        BigDecimal nextBid = ConfigManager2.getInstance().getRatio();
        // Math.random() is in [0,1), so the value is in [1,6) and flooring gives a whole number
        // from 1 to 5.
        double random = Math.floor(Math.random() * 5 + 1);//1~5的随机浮点数向下取整
        double oldPrice;
        // Without a higherLoader the cap uses this loader's own price, so with a non-negative
        // increment the result is just the quote minus 1 to 5 cents.
        if (higherLoader != null) {
            oldPrice = higherLoader.getPrice();
        } else {
            oldPrice = getPrice();
        }
        double newPrice = getPrice() - random * 0.01;
        // Example: quote 5.00, other price 3.00, increment 0.50, random 3: 4.97 exceeds 3.50, so
        // newPrice becomes 3.50 and the result is 350.
        if (newPrice > oldPrice + nextBid.doubleValue()) {
            newPrice = oldPrice + nextBid.doubleValue();
        }
        BigDecimal newPriceDecimal = BigDecimal.valueOf(newPrice);
        BigDecimal newPriceCents = newPriceDecimal.multiply(BigDecimal.valueOf(100));
        // intValue drops any fraction of a cent rather than rounding; negative prices become 0.
        int result = Math.max(0, newPriceCents.intValue());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196321L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Adds the configured max ratio to a yuan price, truncates toward zero at two decimals and
     * scales to cents; unlike calcEcpm there is no clamp at zero.
     */
    public int toCents(double price) {
        long startTime = System.currentTimeMillis();
        BigDecimal maxRatio = ConfigManager2.getInstance().getMaxRatio();
        BigDecimal priceDecimal = BigDecimal.valueOf(price);
        BigDecimal  newPriceDecimal = priceDecimal.add(maxRatio).setScale(2, RoundingMode.DOWN);//向下取整到分
        BigDecimal newPriceCents = newPriceDecimal.multiply(BigDecimal.valueOf(100));
        int result = newPriceCents.intValue();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196321L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * The bid fields, loaded mark and uptime-based load time are all set before notifyLoaded, so
     * whatever it reaches already sees them.
     */
    public void setBidInfo(String requestId, Double price, String winUrl, String lossUrl) {
        long startTime = System.currentTimeMillis();
        this.requestId = requestId;
        this.price = price;
        this.winUrl = winUrl;
        this.lossUrl = lossUrl;
        // Pushes the quote into the base, whose getPrice is what calcEcpm and the other side's
        // toCents read.
        setPrice(price);

        markLoaded();
        statInfo.setLoadTime(SystemClock.uptimeMillis());
        LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSdkName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
        notifyLoaded();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196321L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
