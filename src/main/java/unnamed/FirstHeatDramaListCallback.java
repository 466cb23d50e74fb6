/*
 * Adapts a Kotlin one-argument callback: the list it receives is forwarded to
 * DramaWebInterface.onFirstHeatDramaList, together with the heat type and DSBridge completion
 * handler captured at construction.
 */
package unnamed;

import com.syvetor.drama.web.DramaWebInterface;

import java.util.List;

import kotlin.jvm.functions.Function1;

import wendu.dsbridge.CompletionHandler;

public final class FirstHeatDramaListCallback implements Function1 {
    public final int heatType;
    public final CompletionHandler completionHandler;

    public FirstHeatDramaListCallback(int heatType, CompletionHandler completionHandler) {
        this.heatType = heatType;
        this.completionHandler = completionHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a List or null for the cast, and the callback returns null.
        DramaWebInterface.onFirstHeatDramaList(heatType, completionHandler, (List) obj);
        return null;
    }
}
