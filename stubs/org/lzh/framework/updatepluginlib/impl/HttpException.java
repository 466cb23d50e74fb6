// Stand-in for the UpdatePlugin library (org.lzh.framework.updatepluginlib): the error of a failed HTTP request.
package org.lzh.framework.updatepluginlib.impl;

public class HttpException extends RuntimeException {
    public HttpException(int code, String errorMsg) {
        super(String.format("Http response error: code is %d, message is %s", code, errorMsg));
    }
}
