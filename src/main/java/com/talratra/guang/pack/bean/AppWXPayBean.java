/*
 * Plain Serializable record of the string fields that make up a WeChat pay request; all are public
 * and unchecked.
 */
package com.talratra.guang.pack.bean;

import java.io.Serializable;

/**
 * A WeChat payment order as the app's server signs it.
 */
public class AppWXPayBean implements Serializable {
    public String appid;
    public String partnerId;
    public String prepayId;
    public String replacePackage;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
