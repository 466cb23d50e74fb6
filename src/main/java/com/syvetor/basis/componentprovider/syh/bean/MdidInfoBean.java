/*
 * Holds the two ids, fixed at construction and read only through getters. Either may be null,
 * since the constructor checks nothing.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/**
 * The device's advertising ids as the MSA (mobile security alliance) SDK gives them.
 */
public class MdidInfoBean {
    private String oaid;
    private String cdid;

    public MdidInfoBean(String oaid, String cdid) {
        this.oaid = oaid;
        this.cdid = cdid;
    }

    public String getOaid() {
        return oaid;
    }

    public String getCdid() {
        return cdid;
    }
}
