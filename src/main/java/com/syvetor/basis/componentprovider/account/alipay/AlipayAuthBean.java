/*
 * Holds the two values from an authorisation in public mutable fields set by the constructor;
 * nothing checks them for null.
 */
package com.syvetor.basis.componentprovider.account.alipay;

/**
 * What an Alipay authorisation gives: the auth code (open id) and the Alipay user id.
 */
public class AlipayAuthBean {
    public String aliOpenId;
    public String aliUserId;

    public AlipayAuthBean(String aliOpenId, String aliUserId) {
        this.aliOpenId = aliOpenId;
        this.aliUserId = aliUserId;
    }
}
