/*
 * Base adapter for NativeCPUManager.CPUAdListener that gives default bodies to five callbacks, so
 * subclasses override only what they need. onAdError and onAdLoaded do nothing beyond timing. The
 * dislike and video-download callbacks write a trace line through Logger. Every method wraps its
 * work in the same elapsed-time measurement, which prints only when it passes a fixed threshold.
 */
package unnamed;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.List;

public abstract class NativeCpuAdListener implements NativeCPUManager.CPUAdListener {

    /**
     * The default ignores both the message and the status code; a subclass must override this to
     * react to a failed load.
     */
    @Override
    public void onAdError(String errorMsg, int statusCode) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487201827L) {
            System.out.println(elapsed + StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487201827L) {
            System.out.println(elapsed + StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDisLikeAdClick(int position, String subPosition) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.logTrace(StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}), StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}) + subPosition);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487201827L) {
            System.out.println(elapsed + StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.logTrace(StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}), StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487201827L) {
            System.out.println(elapsed + StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.logTrace(StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}), StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487201827L) {
            System.out.println(elapsed + StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}));
        }
    }
}
