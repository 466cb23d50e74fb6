/*
 * Holds the shared integer error code 10005 inside a nested constants interface.
 */
package unnamed;

public interface ResultCodes {
     interface ErrorCodes{
         int ERROR_CODE=10005;
    }
}
