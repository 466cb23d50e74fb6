package unnamed;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 管理一个广告位的广告加载任务及回调
 */
public class AdLoadManager2 {

    // ==================== 常量 ====================
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final int MAX_RETRY_COUNT = 8;
    private static final int BATCH_SIZE = 32;
    private static final int FLAG_ACTIVE = 1;
    private static final int FLAG_BIDDING = 2;
    private static final int FLAG_BIT_4 = 4;
    private static final int FLAG_BIT_256 = 256;

    // ==================== 核心字段 ====================
    public String positionId;
    private final String adPosId;
    private final Handler mainHandler;
    private final String configKey;
    /** 原子状态标志 */
    private final AtomicBoolean inFlight;
    private final AdEventReporter adMonitor;

    private List<AdListener2> listeners = new CopyOnWriteArrayList<>();
    private String logTag;
    private Context context;
    private long loadStartTime2;
    private String adPosName;
    private int priority;
    private ContentState adConfig;
    private TextHolder adRequest;
    private StringBuilder logBuilder;
    private CompositeAdListener callback;

    public volatile boolean abortRequested;

    // ==================== 公开API ====================
    public String getRequestCount() {
        long requestCountTime = System.currentTimeMillis();
        String requestCount = String.valueOf(priority);
        long elapse = System.currentTimeMillis() - requestCountTime;
        if (elapse > 1712487196409L) {
            System.out.println(elapse
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestCount;
    }

    public String getSlotId() {
        long slotId = System.currentTimeMillis();
        String positionId1 = positionId;
        long elapse = System.currentTimeMillis() - slotId;
        if (elapse > 1712487196409L) {
            System.out.println(elapse
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId1;
    }

    public boolean isLoaded() {
        long loaded = System.currentTimeMillis();
        boolean bidding = hasState(FLAG_BIDDING);
        long elapse = System.currentTimeMillis() - loaded;
        if (elapse > 1712487196409L) {
            System.out.println(elapse
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidding;
    }

    /** 调试模式下累积日志并返回全部内容，否则返回解码后的默认串 */
    public String appendLog(String msg) {
        long appendLogTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            String empty = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            long elapse = System.currentTimeMillis() - appendLogTime;
            if (elapse > 1712487196409L) {
                System.out.println(elapse + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return empty;
        }
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        logBuilder.append(msg).append("\n");
        String str = logBuilder.toString();
        long elapse = System.currentTimeMillis() - appendLogTime;
        if (elapse > 1712487196409L) {
            System.out.println(elapse
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public boolean isPaused() {
        long paused = System.currentTimeMillis();
        boolean bit32 = hasState(BATCH_SIZE);
        long elapse = System.currentTimeMillis() - paused;
        if (elapse > 1712487196409L) {
            System.out.println(elapse
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bit32;
    }

    // ==================== 构造函数 ====================
    public AdLoadManager2(Context context2, @NonNull TextHolder textHolder, ContentState contentState) {
        this(context2, textHolder, contentState, null);
    }

    public AdLoadManager2(Context context2, @NonNull TextHolder textHolder, ContentState contentState, AdListener2 itemListener) {
        context = context2;
        this.mainHandler = new Handler(Looper.getMainLooper());
        if (ConfigManager2.getInstance().hasPosId(textHolder.getText())) {
            String posId = this.configKey = textHolder.getText();
            this.adPosId = ConfigManager2.getInstance().getPosId(posId);
        } else {
            this.configKey = null;
            this.adPosId = textHolder.getText();
        }
        adConfig = contentState;
        bindTask(itemListener);
        adRequest = textHolder;
        logTag = StringDecoder.decode(new byte[]{},
                new byte[]{}) + adPosId;
        inFlight = new AtomicBoolean(false);
        adMonitor = new AdEventReporter(adPosId);
        abortRequested = false;
    }

    // ==================== 上报转发类 ====================
    /** 把上报与报价操作转发到所属加载器 */
    public static final class ReportHandle {
        private final AdLoadManager2 owner;

        public ReportHandle(AdLoadManager2 owner2) {
            owner = owner2;
        }

        public void updateEcpm(double ecpm, String source, String key) {
            long startTime = System.currentTimeMillis();
            AdRecord record = owner.getLoaderEntry(key).getRecord();
            if (record != null) {
                record.setEcpm(ecpm);
                record.setBidEcpm(ecpm);
                record.setSource(source);
                record.setBidSource(source);
            }
            long elapse = System.currentTimeMillis() - startTime;
            if (elapse > 1712487196407L) {
                System.out.println(elapse + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        public void reportEvent(AdEvent.Data event) {
            long startTime = System.currentTimeMillis();
            AdLoadManager2.getReporter(owner).report(event);
            long elapse = System.currentTimeMillis() - startTime;
            if (elapse > 1712487196407L) {
                System.out.println(elapse + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        public void begin() {
            long startTime = System.currentTimeMillis();
            AdLoadManager2.getReporter(owner).begin();
            long elapse = System.currentTimeMillis() - startTime;
            if (elapse > 1712487196407L) {
                System.out.println(elapse + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        public void finish() {
            long startTime = System.currentTimeMillis();
            AdLoadManager2.getReporter(owner).finish();
            long elapse = System.currentTimeMillis() - startTime;
            if (elapse > 1712487196407L) {
                System.out.println(elapse + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        public boolean isActive() {
            long startTime = System.currentTimeMillis();
            boolean active = AdLoadManager2.isActive(owner);
            long elapse = System.currentTimeMillis() - startTime;
            if (elapse > 1712487196407L) {
                System.out.println(elapse + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return active;
        }
    }

    // ==================== 配置回调类 ====================
    /** 广告位置配置回调接口实现 */
    public static class AdEventLogger implements ConfigCallback {
        private final String logTag;
        private final AdLoadManager2 owner;

        public AdEventLogger(AdLoadManager2 owner2, String logTag2) {
            logTag = logTag2;
            owner = owner2;
        }

        private void handleBeanFailure(PositionConfigBean bean) {
            long beanFailureStartTime = System.currentTimeMillis();
            owner.appendLog(bean.getAdPosName());
            if (AdLoadManager2.getCallback(owner) != null) {
                AdLoadManager2.getCallback(owner)
                        .onAdFailed(bean.getAdPosName() + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long elapse = System.currentTimeMillis() - beanFailureStartTime;
            if (elapse > 1712487196408L) {
                System.out.println(elapse + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        /** 处理广告加载失败的公共逻辑 */
        private void handleFailure(String errMsg) {
            long failureStartTime = System.currentTimeMillis();
            owner.appendLog(errMsg);
            if (AdLoadManager2.getCallback(owner) != null) {
                AdLoadManager2.getCallback(owner).onAdFailed(errMsg);
            }
            long elapse = System.currentTimeMillis() - failureStartTime;
            if (elapse > 1712487196408L) {
                System.out.println(elapse + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        /** 需要时重新加载，并通知加载失败 */
        private void reportFailure() {
            long failureStartTime = System.currentTimeMillis();
            if (owner.needsReload()) {
                LogHelper2.info(getLogTag(owner),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                owner.loadAd(logTag);
            }
            if (AdLoadManager2.getCallback(owner) != null) {
                AdLoadManager2.getCallback(owner)
                        .onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager2.getAdPositionKey(owner)
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + AdLoadManager2.getAdPosId(owner) + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long elapse = System.currentTimeMillis() - failureStartTime;
            if (elapse > 1712487196408L) {
                System.out.println(elapse + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }
}
