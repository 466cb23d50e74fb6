/*
 * Start-count statistics bound by fastjson, mapping JSON keys onto today's, total and insert-time
 * fields.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class StartCountStats {
    @JSONField(name = "userTodayAppStartCount")
    public int todayStartCount;
    @JSONField(name = "userTotalAppStartCount")
    public int totalStartCount;
    @JSONField(name = "insertTimeMiss")
    public long insertTimeMiss;

}
