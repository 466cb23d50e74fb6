/*
 * Kotlin one-argument function that forwards a received list to the web interface's drama-history
 * handler, together with the callback id and completion handler captured at construction.
 */
package unnamed;

import com.syvetor.drama.web.DramaWebInterface;

import java.util.List;

import kotlin.jvm.functions.Function1;

import wendu.dsbridge.CompletionHandler;

public final class DramaHistoryCallback implements Function1 {
    public final int callbackId;
    public final CompletionHandler handler;

    public DramaHistoryCallback(int callbackId, CompletionHandler completionHandler) {
        this.callbackId = callbackId;
        this.handler = completionHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to List without a check, so a non-list value throws
        // ClassCastException.
        DramaWebInterface.onDramaHistory(this.callbackId, this.handler, (List) obj);
        return null;
    }
}
