package unnamed;
import android.content.Context;
import android.os.SystemClock;

/**
 * 广告加载管理器
 */
public class AdLoadManager2 {

    // ==================== 常量定义 ====================

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[] {}, new byte[] {});

    private static final int CACHE_CAPACITY = 64;

    private static final int BUFFER_SIZE2 = 2048;

    private static final int BATCH_SIZE = 32;

    private static final int FLAG_ACTIVE = 1;

    private static final int FLAG_BIT_16 = 16;

    private static final int FLAG_BIT_128 = 128;

    private static final int FLAG_BIT_256 = 256;

    private static final int FLAG_BIT_4 = 4;

    // ==================== 广告事件记录器 ====================

    /**
     * 广告事件记录器
     * 广告位加载失败时打印日志、通知监听器并上报事件
     */
    public static class AdEventLogger implements ConfigCallback {

        /** 广告位键 */
        private final String logTag;

        /** 所属的AdLoadManager实例 */
        private final AdLoadManager2 owner;

        /**
         * 构造函数
         * @param logTag 广告位键
         * @param owner 所属的AdLoadManager实例
         */
        public AdEventLogger(String logTag, AdLoadManager2 owner) {
            this.logTag = logTag;
            this.owner = owner;
        }


        @Override
        public void onFailure(int errorCode, String message) {
            long nanoStartTime = System.currentTimeMillis();

            if (owner == null || owner.isReleased()) {
                long nanoEndTime = System.currentTimeMillis();
                long nanoCostTime = nanoEndTime - nanoStartTime;
                if (nanoCostTime > 1712487196408L) {
                    System.out.println(nanoCostTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return;
            }


            // 通知外部监听器
            if (AdLoadManager2.getListener(owner) != null) {
                AdLoadManager2.getListener(owner).onFailure(errorCode, message);
            }

            // 获取广告信息
            AdInfo3 adInfo = owner.getAdInfo(logTag);
            long adLength = adInfo.getSize();

            // 错误码为 -2 时打印详细日志
            if (errorCode == -2) {
                LogHelper2.error(null, StringDecoder.decode(new byte[] {},
                        new byte[] {}));
                LogHelper2.error(null, StringDecoder.decode(new byte[] {}, new byte[] {}) + AdLoadManager2.getAdPosId(owner)
                        + StringDecoder.decode(new byte[] {}, new byte[] {}) + errorCode + " " + message
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
                LogHelper2.error(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
                LogHelper2.error(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
                LogHelper2.error(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
                LogHelper2.error(null, StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            } else {
                LogHelper2.error(null,
                        AdLoadManager2.getAdPosId(owner) + StringDecoder.decode(new byte[] {}, new byte[] {}) + errorCode + " "
                                + message);
            }

            // 计算加载耗时
            long result = SystemClock.uptimeMillis() - adLength;
            LogHelper2.info(null, StringDecoder.decode(new byte[] {},
                    new byte[] {}) + AdLoadManager2.getAdPosId(owner)
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + result);

            // 记录详细事件
            SessionState event = new SessionState();
            event.setSlot(owner.hashCode());
            event.setPositionKey(logTag);
            event.setDescription(AdLoadManager2.getAdPosId(owner));
            event.setExpiresAt(adLength);

            if (owner.isInterstitial()) {
                event.setTimestamp(AdLoadManager2.getLoadStartTime(owner));
            } else {
                event.setTimestamp(SystemClock.uptimeMillis());
            }

            // 按广告状态设置类型字段
            if (owner.hasStateBit4()) {
                event.setFooter(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else if (owner.isInterstitial()) {
                event.setFooter(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else if (owner.isNativeAd()) {
                event.setFooter(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else if (owner.isDisplayed()) {
                event.setFooter(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else if (owner.hasStateBit512()) {
                event.setFooter(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else if (owner.hasStateBit2048()) {
                event.setFooter(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else {
                event.setFooter(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            event.setVolume(errorCode);
            event.setAddress(message);
            event.setPositionId(owner.getPositionId());

            ContentState contentState = AdLoadManager2.getContentState(owner);
            if (contentState != null) {
                event.setPayload(AdLoadManager2.getContentState(owner).getJsonData());
            }

            // 上报详细事件
            EventReporter6.reportDetailed(event);

            // 上报失败统计
            StatsReporter3 instance = StatsReporter3.getInstance(AdLoadManager2.getContext(owner));
            instance.reportAdResult(3, AdLoadManager2.getAdPosId(owner), "", "", message);

            ThreadUtils2.postToMainThread(() -> {owner.handleFailure(message);});

            long nanoEndTime = System.currentTimeMillis();
            long nanoCostTime = nanoEndTime - nanoStartTime;
            if (nanoCostTime > 1712487196408L) {
                System.out.println(nanoCostTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
    }

    // ==================== 实例字段 ====================

    public String positionId;

    private String adPosName;

    private String adPositionTypeName;

    private Context context;

    // ==================== 回调 ====================

    private AdChainNode listener;

    // ==================== 时间记录 ====================

    private long loadStartTime;
}
