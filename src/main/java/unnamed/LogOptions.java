/*
 * Plain flag holder: each public boolean marks one kind of log line as wanted, and each has-method
 * returns its flag unchanged.
 */
package unnamed;

/**
 * Which kinds of log lines the launched app asks for (ActivityLaunchConfig.configuration);
 * SdkConfigManager turns them into the configuration's log kinds.
 */
public class LogOptions {
    /**
     * All flags start false, so an instance nobody has set asks for no log kind; there are no
     * setters, so callers set the public fields directly.
     */
    public boolean userTag;
    public boolean adStatUpload;
    public boolean adStatistLog;
    public boolean recordAdShowCount;
    public boolean adLoad;
    public boolean highEcpm;
    public boolean netRequest;
    public boolean innerSensors;
    public boolean windControl;
    public boolean behavior;
    public boolean adSource;
    public boolean push;
    public boolean adLoaderIntercept;

    /**
     * Getters read the field at call time, so a flag changed later shows up on the next call.
     */
    public boolean hasUserTag() {
        return userTag;
    }

    public boolean hasAdStatUpload() {
        return adStatUpload;
    }

    public boolean hasAdStatistLog() {
        return adStatistLog;
    }

    public boolean hasRecordAdShowCount() {
        return recordAdShowCount;
    }

    public boolean hasAdLoad() {
        return adLoad;
    }

    public boolean hasHighEcpm() {
        return highEcpm;
    }

    public boolean hasNetRequest() {
        return netRequest;
    }

    public boolean hasInnerSensors() {
        return innerSensors;
    }

    public boolean hasWindControl() {
        return windControl;
    }

    public boolean hasBehavior() {
        return behavior;
    }

    public boolean hasAdSource() {
        return adSource;
    }

    public boolean hasPush() {
        return push;
    }

    public boolean hasAdLoaderIntercept() {
        return adLoaderIntercept;
    }
}
