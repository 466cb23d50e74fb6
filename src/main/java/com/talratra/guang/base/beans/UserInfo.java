/*
 * A serializable bean with private fields and matching getters and setters, filled from the user
 * server's answer. Nothing here checks or converts a value. Every String stays null, every number
 * 0 and every flag false until its setter is called, and a setter stores whatever it is given.
 */
package com.talratra.guang.base.beans;

import java.io.Serializable;

/**
 * The signed-in user as the user server returns it.
 */
public class UserInfo implements Serializable {
    private String userId;
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    private String deviceId;
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    /**
     * The token is an ordinary field, so it travels with the object whenever the object is
     * serialized.
     */
    private String accessToken;
    public String getAccessToken() { return accessToken; }
    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
    /**
     * ctime and currentTimeStamp are plain longs. Nothing here states their unit or ties one to
     * the other.
     */
    private long ctime;
    public long getCtime() { return ctime; }
    public void setCtime(long ctime) { this.ctime = ctime; }
    private long currentTimeStamp;
    public long getCurrentTimeStamp() { return currentTimeStamp; }
    public void setCurrentTimeStamp(long currentTimeStamp) { this.currentTimeStamp = currentTimeStamp; }
    private String currentCity;
    public String getCurrentCity() { return currentCity; }
    public void setCurrentCity(String currentCity) { this.currentCity = currentCity; }
    /**
     * sex is an int with no range check, so the setter stores any value unchanged.
     */
    private int sex;
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    private String headImgUrl;
    public String getHeadImgUrl() { return headImgUrl; }
    public void setHeadImgUrl(String headImgUrl) { this.headImgUrl = headImgUrl; }
    private String weixinName;
    public String getWeixinName() { return weixinName; }
    public void setWeixinName(String weixinName) { this.weixinName = weixinName; }
    private String weixinOpenId;
    public String getWeixinOpenId() { return weixinOpenId; }
    public void setWeixinOpenId(String weixinOpenId) { this.weixinOpenId = weixinOpenId; }
    private String weixinUnionId;
    public String getWeixinUnionId() { return weixinUnionId; }
    public void setWeixinUnionId(String weixinUnionId) { this.weixinUnionId = weixinUnionId; }
    /**
     * The bind flags stand apart from the id fields. Setting bindWeixinFlag does not fill the
     * weixin fields, and setting bindAliFlag does not fill aliUserId, so each must be set on its
     * own.
     */
    private boolean bindWeixinFlag;
    public boolean isBindWeixinFlag() { return bindWeixinFlag; }
    public void setBindWeixinFlag(boolean bindWeixinFlag) { this.bindWeixinFlag = bindWeixinFlag; }
    private boolean bindAliFlag;
    public boolean isBindAliFlag() { return bindAliFlag; }
    public void setBindAliFlag(boolean bindAliFlag) { this.bindAliFlag = bindAliFlag; }
    private String aliUserId;
    public String getAliUserId() { return aliUserId; }
    public void setAliUserId(String aliUserId) { this.aliUserId = aliUserId; }
}
