/*
 * Lombok @Data bean describing one ad position request. AdStatUtils turns it into JSON with
 * fastjson, so its generated getters decide the event's keys.
 */
package unnamed;

import lombok.Data;

/** The analytics record of an ad request of a position (its config, strategy, module and load state). */
@Data
public class AdStatBean {
    private String tag;
    private String adPosId;
    private String sourceTag;
    private String extra;
    private String cpAdPosId;
    private String vAdPosId;
    private String vadPosName;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String adPositionId;
    private String action;
    private String code;
    private String configSource;
    private String stgId;
    private String stgName;
    private String crowdId;
    private String moduleId;
    private String moduleName;
    private int ecpmLimit;
    private int loadState;
    /**
     * AdStatUtils.reportEvent overwrites this with the task id whenever a task is given.
     */
    private String entryId;
}
