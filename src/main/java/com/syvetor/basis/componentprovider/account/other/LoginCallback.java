/*
 * A login flow reports its style, then success or failure. onLoginStart only forwards to
 * onLoginStyle, so implementers need not override it.
 */
package com.syvetor.basis.componentprovider.account.other;

/**
 * The result of a third-party login (WeChat).
 */
public interface LoginCallback {

    enum LOGIN_STYLE {
        WEIXIN
    }

    void onLoginStyle(LOGIN_STYLE style);

    void onSuccess();

    void onError();

    /** The login starts in the given style. */
    default void onLoginStart(LOGIN_STYLE style) {
        onLoginStyle(style);
    }
}
