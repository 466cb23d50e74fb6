/*
 * Groups integer result codes into two nested interfaces, ErrorCode and StatusCode. Fields
 * declared in an interface are implicitly public, static and final, so callers read them as
 * Codes.ErrorCode.name.
 */
package unnamed;

public class Codes {
    /**
     * Five-digit codes grouped by prefix: 400xx for parameters, 401xx for files, 402xx for tasks,
     * 403xx for the queue, and 44xxx and 45xxx for download outcomes.
     */
    public interface ErrorCode {
        int paramMissingCode = 40001;

        int fileNotFoundCode = 40102;
        int dirCreateFailedCode = 40103;

        int taskRunningCode = 40201;
        int taskNotFoundCode = 40210;

        int queueFullCode = 40301;
        int queueEmptyCode = 40302;
        int queueBusyCode = 40303;
        int queueStoppedCode = 40304;
        int queueRestartCode = 40305;
        int queuePausedCode = 40306;
        int queueCancelledCode = 40313;

        int downloadRejectedCode = 44001;
        int downloadErrorCode = 45001;
        int downloadCompleteCode = 45000;
    }

    /**
     * Four-digit codes: 1xxx for general outcomes, 2001 to 2007 for request conditions, 2014 to
     * 3838 for display kinds, and 7777 upward for debug, test, internal and unknown.
     */
    public interface StatusCode {
        int successCode = 1000;
        int warningCode = 1001;
        int infoCode = 1002;
        int noticeCode = 1003;
        int cancelCode = 1008;

        int timeoutCode = 2001;
        int retryCode = 2002;
        int networkErrorCode = 2003;
        int serverErrorCode = 2004;
        int clientErrorCode = 2005;
        int permissionCode = 2006;
        int cacheCode = 2007;

        int bigTextTopCode = 2014;
        int bigTextCenterCode = 2015;
        int commonToastCode = 3001;
        int auditToastCode = 3002;
        int promptCode = 3838;



        int debugCode = 7777;

        int testCode = 8887;

        int internalCode = 8888;

        int unknownCode = 9999;
    }
}
