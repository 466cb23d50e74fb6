/*
 * Holds the two red-packet parts of the remote config as fastjson-mapped public fields; a part
 * missing from the JSON stays null.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The remote config that DataCenter.requestConfig parses and hands to its callback: the earn-progress
 * red packets of the play page (EarnProgressRedEnvelopeCallback shows the one that is set).
 */
public class RemoteConfig {
    @JSONField(name = "progress")
    public RedpackProgress progress;

    @JSONField(name = "radarRedpack")
    public RadarRedpackBean radarRedpack;
}
