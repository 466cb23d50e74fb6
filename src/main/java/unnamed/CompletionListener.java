/*
 * Callback type that adds a single onComplete notification to Cancellable.
 */
package unnamed;

public interface CompletionListener extends Cancellable {

    void onComplete();


}
