/*
 * Adds status, error code and raw response as mutable fields on top of the message its parents
 * keep. They stay 0, 0 and null until a setter runs.
 */
package com.syvetor.basis.net;

/**
 * A server answer that reports a failure: its status, error code, message and the raw response.
 */
public class CommonServerError extends StarbabaServerError {

    private int status;
    private int errorCode;
    private String response;

    public CommonServerError() {
    }

    /**
     * The detail becomes the base exception message, which getMessage returns only while no
     * message has been set.
     */
    public CommonServerError(String detail) {
        super(detail);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
