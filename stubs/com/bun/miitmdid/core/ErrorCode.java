// Stand-in for the MSA OAID SDK's result codes (com.bun.miitmdid): the code with which InitSdk says that the ids
// come later, through the listener.
package com.bun.miitmdid.core;

public final class ErrorCode {
    public static final int INIT_ERROR_RESULT_DELAY = 1008614;

    private ErrorCode() {
    }
}
