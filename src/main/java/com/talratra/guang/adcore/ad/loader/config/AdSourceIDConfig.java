/*
 * A serializable holder with public fields. bidType is a boxed Integer, so it stays null until
 * assigned.
 */
package com.talratra.guang.adcore.ad.loader.config;

import java.io.Serializable;

/**
 * The ids and keys of one ad source (platform) of the app, as the server hands them out.
 */
public class AdSourceIDConfig implements Serializable {
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
    public Integer bidType;
}
