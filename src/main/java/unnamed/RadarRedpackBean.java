/*
 * Carries one activity's settings and state as fastjson binds them from JSON keys of the same
 * names.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class RadarRedpackBean {
    @JSONField(name = "addTimes")
    public int addTimes;

    @JSONField(name = "activityId")
    public int activityId;

    @JSONField(name = "dayTimes")
    public int dayTimes;

    @JSONField(name = "activityType")
    public int activityType;

    @JSONField(name = "activityName")
    public String activityName;

    @JSONField(name = "achieveCondition")
    public TaskSettings achieveCondition;

    @JSONField(name = "status")
    public int status;


    /**
     * Nested object read from the achieveCondition key, holding the current circle, required
     * circles and circle time as ints.
     */
    public static class TaskSettings {
        @JSONField(name = "currCircle")
        public int currCircle;
        @JSONField(name = "requireCircles")
        public int requireCircles;
        @JSONField(name = "circleTime")
        public int circleTime;

    }
}
