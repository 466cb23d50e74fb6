/*
 * Serializable scene settings made of six public string ids, each paired with a getter that
 * returns the field as it stands.
 */
package com.talratra.guang.content.base.model;

import java.io.Serializable;

import unnamed.StringDecoder;

/**
 * The fields are public and mutable, so values can be changed directly without going through any
 * method here.
 */
public class SceneConfig implements Serializable {
    public String id;
    public String platformName;
    public String adInsertId;
    public String adId;
    public String placeId;
    public String sceneId;

    /**
     * Returns adId as stored: null if it was never set, with no defaulting or validation.
     */
    public String getAdId() {
        long start = System.currentTimeMillis();
        String adId1 = adId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487201791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId1;
    }

    /**
     * Returns adInsertId as stored, which may be null.
     */
    public String getAdInsertId() {
        long start = System.currentTimeMillis();
        String adInsertId1 = adInsertId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487201791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInsertId1;
    }

    /**
     * The this.id qualifier changes nothing, because no local variable or parameter shadows id
     * here.
     */
    public String getId() {
        long start = System.currentTimeMillis();
        String id1 = this.id;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487201791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id1;
    }

    /**
     * Returns placeId as stored, which may be null.
     */
    public String getPlaceId() {
        long start = System.currentTimeMillis();
        String placeId1 = placeId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487201791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return placeId1;
    }

    /**
     * Returns platformName as stored. No method here checks it against the ContentPlatform names.
     */
    public String getPlatformName() {
        long start = System.currentTimeMillis();
        String platformName1 = platformName;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487201791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return platformName1;
    }

    /**
     * Returns sceneId as stored, which may be null.
     */
    public String getSceneId() {
        long start = System.currentTimeMillis();
        String sceneId1 = sceneId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487201791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sceneId1;
    }
}
