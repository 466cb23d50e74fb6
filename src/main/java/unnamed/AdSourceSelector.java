/*
 * Picks an AdChannelListener for an ad loader by slot id and gives it a size limit taken from
 * stored ad source statistics. selectAdSource reads the slot id from the loader's cache and tests
 * it against four decoded strings in turn. The first match picks tiers one to four; anything else
 * falls to tier five. Each tier's getSource builds a ChannelTimingAd whose max size comes from
 * that tier's getLimit, which reads one counter of the cached LimitCounter or falls back to
 * DEFAULT_PRIORITY. Each method times itself and prints the elapsed milliseconds only when they
 * exceed a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告源选择器，根据广告源优先级创建对应策略的 {@link AdChannelListener}
 *
 */
public class AdSourceSelector {

    /**
     * One cached listener per tier, filled on first use and then returned on every later call that
     * selects that tier.
     */
    private AdChannelListener cachedTierOne;
    private AdChannelListener cachedTierTwo;
    private AdChannelListener cachedTierThree;
    private AdChannelListener cachedTierFour;
    private AdChannelListener cachedTierFive;

    public AdSourceSelector() {
    }

    /**
     * The branches are tested in order, so if two decoded strings were equal only the earlier tier
     * could ever be chosen.
     */
    public AdChannelListener selectAdSource(AdLoader adLoader) {
        long _startTime = System.currentTimeMillis();
        // adLoader and its cache are dereferenced here, so both must be non-null.
        String slotId = adLoader.getCache().getSlotId();
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(slotId)) {
            // Built once with the matching slot id; the limit set at creation stays fixed, so
            // later changes to the stored statistics do not reach this listener.
            if (null == cachedTierOne) {
                cachedTierOne = new TierOneStrategy().getSource(slotId);
            }
            AdChannelListener adChannelListener = cachedTierOne;
            long _execTime = System.currentTimeMillis() - _startTime;
            // Elapsed time is printed only when it is above the fixed threshold; otherwise the
            // method stays silent.
            if (_execTime > 1712487196388L) System.out.println(_execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return adChannelListener;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(slotId)) {
            if (null == cachedTierTwo) {
                cachedTierTwo = new TierTwoStrategy().getSource(slotId);
            }
            AdChannelListener adChannelListener = cachedTierTwo;
            long _execTime = System.currentTimeMillis() - _startTime;
            if (_execTime > 1712487196388L) System.out.println(_execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return adChannelListener;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(slotId)) {
            if (null == cachedTierThree) {
                cachedTierThree = new TierThreeStrategy().getSource(slotId);
            }
            AdChannelListener adChannelListener = cachedTierThree;
            long _execTime = System.currentTimeMillis() - _startTime;
            if (_execTime > 1712487196388L) System.out.println(_execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return adChannelListener;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(slotId)) {
            if (null == cachedTierFour) {
                cachedTierFour = new TierFourStrategy().getSource(slotId);
            }
            AdChannelListener adChannelListener = cachedTierFour;
            long _execTime = System.currentTimeMillis() - _startTime;
            if (_execTime > 1712487196388L) System.out.println(_execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return adChannelListener;
        }
        // Fallback for any slot id that matched none of the four strings; the listener is built
        // from a decoded constant rather than the caller's slot id and is shared by all such
        // slots.
        if (null == cachedTierFive) {
            cachedTierFive = new TierFiveStrategy().getSource(
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
        AdChannelListener adChannelListener = cachedTierFive;
        long _execTimeReturn = System.currentTimeMillis() - _startTime;
        if (_execTimeReturn > 1712487196388L) System.out.println(_execTimeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adChannelListener;
    }

    /**
     * Template for the tiers: getSource creates the listener and asks the subclass's getLimit for
     * its max size.
     */
    public abstract static class AbstractAdStrategy implements AdSourceResolver {

        /**
         * 默认数据
         */
        public static final int DEFAULT_PRIORITY = 1;

        /**
         * A private constructor means only classes nested in AdSourceSelector can extend this one.
         */
        private AbstractAdStrategy() {
        }

        /**
         * 获取配置项，如果配置不存在，返回 {@code null} 值
         *
         * @return 广告源配置的广告源限制信息
         */
        public AdConfig5.LimitCounter getConfig() {
            long _startTime = System.currentTimeMillis();
            // Returns null when the stored statistics or their limitCounter are missing, which is
            // why every getLimit checks for null.
            AdConfig5 adSourceStats = AdCacheManager.loadAdSourceStats();
            if (null != adSourceStats) {
                AdConfig5.LimitCounter limitCounter = adSourceStats.limitCounter;
                if (null != limitCounter) {
                    long _execTime = System.currentTimeMillis() - _startTime;
                    if (_execTime > 1712487196387L) System.out.println(_execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return limitCounter;
                }
            }
            long _execTime = System.currentTimeMillis() - _startTime;
            if (_execTime > 1712487196387L) System.out.println(_execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        @Override
        public AdChannelListener getSource(String slotId) {
            long _startTime = System.currentTimeMillis();
            // The listener is sized after construction; for example, a requestCount of 3 gives a
            // tier-two listener max size 3, and no config gives 1.
            AdChannelListener adChannelListener = new ChannelTimingAd(slotId);
            final int limit = getLimit(slotId);
            adChannelListener.setMaxSize(limit);
            // Debug output pairs the slot id with the limit just applied.
            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + limit);
            long _execTime = System.currentTimeMillis() - _startTime;
            if (_execTime > 1712487196387L) System.out.println(_execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return adChannelListener;
        }

    }

    /**
     * 一级广告策略
     *
     */
    public final static class TierOneStrategy extends AbstractAdStrategy {

        private TierOneStrategy() {
        }

        @Override
        public int getLimit(String slotId) {
            long _startTime = System.currentTimeMillis();
            // Tier one limits by shownCount; without config the limit is 1.
            int showCount = getConfig() != null ? getConfig().shownCount : DEFAULT_PRIORITY;
            long _execTime = System.currentTimeMillis() - _startTime;
            if (_execTime > 1712487196387L) System.out.println(_execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return showCount;
        }
    }

    /**
     * 二级广告策略
     *
     */
    public final static class TierTwoStrategy extends AbstractAdStrategy {

        private TierTwoStrategy() {
        }

        @Override
        public int getLimit(String slotId) {
            long _startTime = System.currentTimeMillis();
            // Tier two limits by requestCount; without config the limit is 1.
            int requestCount = getConfig() != null ? getConfig().requestCount : DEFAULT_PRIORITY;
            long _execTime = System.currentTimeMillis() - _startTime;
            if (_execTime > 1712487196388L) System.out.println(_execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return requestCount;
        }
    }

    /**
     * 三级广告策略
     *
     */
    public final static class TierThreeStrategy extends AbstractAdStrategy {

        private TierThreeStrategy() {
        }

        @Override
        public int getLimit(String slotId) {
            long _startTime = System.currentTimeMillis();
            // Tier three limits by fillCount; without config the limit is 1.
            int fillCount = getConfig() != null ? getConfig().fillCount : DEFAULT_PRIORITY;
            long _execTime = System.currentTimeMillis() - _startTime;
            if (_execTime > 1712487196388L) System.out.println(_execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return fillCount;
        }
    }

    /**
     * 四级广告策略
     *
     */
    public final static class TierFourStrategy extends AbstractAdStrategy {

        private TierFourStrategy() {
        }

        @Override
        public int getLimit(String slotId) {
            long _startTime = System.currentTimeMillis();
            // Tier four limits by clickCount; without config the limit is 1.
            int clickCount = getConfig() != null ? getConfig().clickCount : DEFAULT_PRIORITY;
            long _execTime = System.currentTimeMillis() - _startTime;
            if (_execTime > 1712487196387L) System.out.println(_execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return clickCount;
        }
    }

    /**
     * 五级广告策略
     *
     */
    public final static class TierFiveStrategy extends AbstractAdStrategy {

        private TierFiveStrategy() {
        }

        @Override
        public int getLimit(String slotId) {
            long _startTime = System.currentTimeMillis();
            // Tier five, the fallback tier, limits by loadCount; without config the limit is 1.
            int adLoaderJumpCount = getConfig() != null ? getConfig().loadCount : DEFAULT_PRIORITY;
            long _execTime = System.currentTimeMillis() - _startTime;
            if (_execTime > 1712487196387L) System.out.println(_execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return adLoaderJumpCount;
        }
    }


}
