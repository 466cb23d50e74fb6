/*
 * Decides whether a value given as a decimal string passes the config returned by AdConfigStore.
 * It first finds the VideoTimesInfo range that holds the config's rewardVideoFinishCount and
 * passes the value if it is at least that range's ecpm. Failing that, it averages the most recent
 * recorded ecpms and passes the value if it reaches that average scaled by beyondPercent and a
 * decoded factor. A null config, or neither test passing, gives false.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

public class ValueRangeChecker {
    private static final String TAG;

    static {
        TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static boolean isValueAllowed(List<VideoTimesInfo> list, PercentileInfo percentileInfo, String str) {
        StringBuilder sb;
        BigDecimal threshold;
        if (DebugConfig.isEnabled()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            if (list != null) {
                list.toString();
            }
            if (percentileInfo != null) {
                percentileInfo.toString();
            }
        }
        AdRevenueStats2 config = AdConfigStore.getConfig();
        if (config != null) {
            String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + config.toString();
            if (list != null) {
                long finishCount = config.rewardVideoFinishCount;
                for (VideoTimesInfo videoTimesInfo : list) {
                    long start = videoTimesInfo.startVideoTimes;
                    // Both range ends are inclusive: with a finish count of 5, ranges 5 to 9 and 1
                    // to 5 both match.
                    if (start <= finishCount && finishCount <= videoTimesInfo.endVideoTimes) {
                        if (DebugConfig.isEnabled()) {
                            String log2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + videoTimesInfo.toString();
                        }
                        // A str or ecpm that is not a valid decimal is swallowed here and, like a
                        // lower value, falls through to the percentile test.
                        try {
                            if (new BigDecimal(str).compareTo(new BigDecimal(videoTimesInfo.ecpm)) >= 0) {
                                if (DebugConfig.isEnabled()) {
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                                return true;
                            }
                        } catch (Exception ignored) {
                        }
                        // Only the first range containing the finish count is checked
                        break;
                    }
                }
            }
            if (DebugConfig.isEnabled()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (!(percentileInfo == null || config.lastRewardVideoEcpms == null)) {
                List<String> ecpms = Arrays.asList(config.lastRewardVideoEcpms.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
                int recentTimes = percentileInfo.recentTimes;
                if (DebugConfig.isEnabled()) {
                    sb = new StringBuilder();
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    sb.append(ecpms.size());
                    sb.toString();
                }
                // Fewer recorded ecpms than recentTimes skip the percentile test; with more, only
                // the last recentTimes are kept, so entries 10, 20, 30, 40 with recentTimes 3
                // leave 20, 30, 40.
                if (ecpms.size() >= recentTimes) {
                    if (DebugConfig.isEnabled()) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    int size = ecpms.size();
                    if (size > recentTimes) {
                        ecpms = ecpms.subList(size - recentTimes, ecpms.size());
                    }
                    BigDecimal bigDecimal = new BigDecimal(0);
                    // This loop is outside the try, so a non-numeric recorded entry throws out of
                    // the method instead of returning false.
                    for (String value : ecpms) {
                        bigDecimal = bigDecimal.add(new BigDecimal(value));
                    }
                    try {
                        // Divide with only a RoundingMode keeps the sum's scale, so 10 and 11
                        // average to 21 / 2 = 11 under HALF_UP, not 10.5. A recentTimes of 0
                        // leaves an empty list, and the divide by zero is caught, giving false.
                        threshold = bigDecimal.divide(new BigDecimal(ecpms.size()), RoundingMode.HALF_UP).multiply(new BigDecimal(percentileInfo.beyondPercent).multiply(new BigDecimal(StringDecoder.decode(new byte[]{}, new byte[]{}))));
                        if (DebugConfig.isEnabled()) {
                            sb = new StringBuilder();
                            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            sb.append(threshold.toString());
                            sb.toString();
                        }
                        if (new BigDecimal(str).compareTo(threshold) >= 0) {
                            if (DebugConfig.isEnabled()) {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                            return true;
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        if (DebugConfig.isEnabled()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return false;
    }
}
