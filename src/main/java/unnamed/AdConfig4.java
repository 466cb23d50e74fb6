/*
 * Holds ad settings that fastjson fills from JSON; each field is bound by @JSONField to the key
 * named there, so a Java name can differ from its key, as pageUrlHead does.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 广告配置
 */
public class AdConfig4 {

    @JSONField(name = "isCloseAd")
    public boolean closeAd;

    @JSONField(name = "openOuterAd")
    public boolean openOuterAd;

    @JSONField(name = "openKeepAlive")
    public boolean openKeepAlive;


    // -1 为默认值
    @JSONField(name = "backAdInterval")
    public int backAdInterval = -1;

    @JSONField(name = "gamePageUrl")
    public String gamePageUrl;

    @JSONField(name = "mainScreenSwitch")
    public boolean mainScreenSwitch;

    @JSONField(name = "pageUrlArraignmentHead")
    public String pageUrlHead;

    @JSONField(name = "isDelayLoad")
    public boolean delayLoad;

    @JSONField(name = "callbackPopIntervalSec")
    public int callbackPopIntervalSec;
}
