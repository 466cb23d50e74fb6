/*
 * Stores the four frequency-control values in static fields; setStrategy replaces all of them
 * together under the class lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告请求频控策略的入口：保存服务端下发的频控参数（频控时间、单广告位上限、填充跳过率、填充人群）。
 */
public final class StrategyFacade {
    private static int freqTime;
    private static int freqAdIdCeil;
    private static int fillSkipRate;
    private static List<String> fillAudience = new ArrayList<>();

    private StrategyFacade() {
    }

    public static synchronized void setStrategy(int freqTime, int freqAdIdCeil, int fillSkipRate, List<String> fillAudience) {
        StrategyFacade.freqTime = freqTime;
        StrategyFacade.freqAdIdCeil = freqAdIdCeil;
        StrategyFacade.fillSkipRate = fillSkipRate;
        // The list is copied, so later changes to the caller's list do not reach this class; a
        // null list becomes an empty one.
        StrategyFacade.fillAudience = fillAudience != null ? new ArrayList<>(fillAudience) : new ArrayList<>();
    }
}
