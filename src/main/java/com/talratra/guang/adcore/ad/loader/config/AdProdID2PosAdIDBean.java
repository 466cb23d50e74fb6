/*
 * A plain serializable holder with public fields and no setters, so either field stays null until
 * assigned.
 */
package com.talratra.guang.adcore.ad.loader.config;

import java.io.Serializable;

/**
 * Maps a product id of the app to the ad position id that serves it.
 */
public class AdProdID2PosAdIDBean implements Serializable {
    public String productID;
    public String positionId;
}
