/*
 * An interface only: the string arguments identify the request, and evaluate returns an int
 * verdict whose meaning is fixed by its implementations.
 */
package unnamed;

/** A check on the SDK's requests that AdDispatcher hands each request to: it records them, reports their errors and decides whether one may go. */
public interface DownloadListener2 {

    void reportEvent(String extra, String filter, String startCount, int memberCount, String selfid);

    void reportError(String extra, String filter, String rid);

    int evaluate(String extra, String filter, String startCount, boolean firstOption, boolean secondOption);
}
