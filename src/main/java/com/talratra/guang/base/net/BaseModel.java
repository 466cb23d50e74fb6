/*
 * success can be set and read from outside. code has a setter but no getter, so only this class
 * can read it.
 */
package com.talratra.guang.base.net;

/**
 * Base of the models that the server's answers are read into.
 */
public class BaseModel {
    private boolean success;
    private int code;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
