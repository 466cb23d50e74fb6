/*
 * Plain holder; both fields are boxed Integers, so either can be null.
 */
package com.syvetor.basis.bean;

/**
 * The first splash ad's time-out for one user group (from the remote config).
 */
public class FirstSplashTimeoutBean {
    public Integer userGroup;
    public Integer timeout;
}
