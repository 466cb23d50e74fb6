// Stand-in for DSBridge (wendu.dsbridge): the handle through which a Java method answers an asynchronous JavaScript call.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    /** Answers the call with a value and ends it. */
    void complete(T value);

    /** Ends the call without a value. */
    void complete();

    /** Sends an intermediate value; the call stays open. */
    void setProgressData(T value);
}
