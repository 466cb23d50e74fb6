/*
 * Integer state constants with distinct values, 1 through 10 then 14 and 17, usable unqualified in
 * implementing classes.
 */
package unnamed;

public interface AdStateCodes {

    int STATE_IDLE = 1;

    int STATE_REQUESTING = 2;

    int STATE_FAILED = 3;

    int STATE_READY = 4;

    int STATE_SHOWN = 5;

    int STATE_LOADED = 6;

    int STATE_PAUSED = 7;

    int STATE_TIMEOUT = 8;

    int STATE_EXPIRED = 9;

    int STATE_RETRY = 10;

    int STATE_CANCELLED = 14;

    int STATE_CLOSED = 17;
}
