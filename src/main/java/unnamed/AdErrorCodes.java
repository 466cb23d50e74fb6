/*
 * Integer error codes for three ad load failures: timeout, load failed and no fill.
 */
package unnamed;

public interface AdErrorCodes {

    int ERROR_CODE_TIMEOUT = 10103;
    int ERROR_CODE_LOAD_FAILED = 10129;
    int ERROR_CODE_NO_FILL = 10102;
}
