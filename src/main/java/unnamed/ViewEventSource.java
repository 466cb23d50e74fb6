/*
 * Each method receives the RefreshLayout that raised the event, which the annotation marks as
 * never null.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * Pull-to-refresh and load-more events of a RefreshLayout (MultiPurposeListenerAdapter receives them).
 */
public interface ViewEventSource {
    void onRefresh(@NonNull RefreshLayout refreshLayout);

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
