/*
 * A serializable holder with public fields that are assigned directly. Any key a platform doesn't
 * use stays null.
 */
package com.talratra.guang.content.base.model;

import java.io.Serializable;

/**
 * The keys of one content platform, as the content config server hands them out.
 */
public class ContentPlatformKey implements Serializable {
    public String platform;
    public String platformType;
    public String appId;
    public String appKey;
    public String appPartner;
    public String appWebKey;
    public String appSecureKey;
}
