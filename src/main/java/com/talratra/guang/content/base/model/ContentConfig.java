/*
 * Serializable content settings filled by fastjson. Its @JSONField annotations map JSON keys such
 * as incentiveAdvertisingId onto the csjAdCode fields. Besides the plain fields, it derives an int
 * channel id from the first entry of channelIds, falling back to 1090. It also keeps a session id
 * that ReportHelper2 creates lazily on the first read and that setSessionId can replace.
 */
package com.talratra.guang.content.base.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import unnamed.ReportHelper2;
import unnamed.StringDecoder;

/**
 * 内容配置
 */
public class ContentConfig implements Serializable {
    /**
     * 平台
     */
    public String platform;
    /**
     * 频道ids
     */
    public List<String> channelIds;
    public String adPosId;
    public String audienceId;
    public String type;
    public String style;
    public String promoteId;
    public String prdId;
    public String sourceId;
    public String stgId;
    /**
     * fastjson binds by the key in the annotation, so renaming the Java field leaves parsing
     * intact, but changing the key string breaks it.
     */
    @JSONField(name = "incentiveAdvertisingId")
    public String csjAdCodeExciteId;
    @JSONField(name = "homeScreenInsertAdvertisingId")
    public String csjAdCodeInsertId;
    @JSONField(name = "feedAdvertisingIdBetweenChapters")
    public String csjAdCodeMidId;
    @JSONField(name = "feedAdvertisingIdBeforeChapters")
    public String csjAdCodePreId;
    /**
     * 正文banner广告ad code
     */
    @JSONField(name = "baseBannerAdvertisingId")
    public String csjAdCodeBannerId;

    /*内容场景化*/
    /**
     * 场景内容位id
     */
    public String contentPosId;
    /**
     * 场景内容位名称
     */
    public String contentPosName;
    /**
     * 保存当前会话id
     */
    private String mSessionId;


    /**
     * 获取频道id，默认为1090
     * @return channelId
     */
    public int getChannelId() {
        long start = System.currentTimeMillis();
        // A null or empty list returns the default without parsing, e.g. channelIds = [] gives
        // 1090.
        if (channelIds == null || channelIds.isEmpty()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487201790L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1090;
        }
        // Only the first entry is used; any later ids are ignored.
        String firstChannelId = channelIds.get(0);
        if (TextUtils.isEmpty(firstChannelId)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487201790L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1090;
        }
        int channelId = 1090;
        // Any parse failure is swallowed and leaves the default, e.g. "1200" gives 1200, while
        // "12a" or " 12" throws inside the try and gives 1090.
        try {
            channelId = Integer.parseInt(firstChannelId);
        } catch (Exception e) {
            // do nothing;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487201790L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channelId;
    }

    /**
     * 获取Session Id
     */
    public String getSessionId() {
        long start = System.currentTimeMillis();
        // Null and empty are treated alike, so the id is generated once and then reused. Setting
        // it to null or "" through setSessionId makes the next read generate a fresh one.
        if (TextUtils.isEmpty(mSessionId)) {
            mSessionId = ReportHelper2.generateRequestId();
        }
        String mSessionId1 = mSessionId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487201790L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mSessionId1;
    }

    /**
     * 设置会话id
     *
     * @param sessionId 会话id
     */
    public void setSessionId(String sessionId) {
        long start = System.currentTimeMillis();
        mSessionId = sessionId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487201790L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
