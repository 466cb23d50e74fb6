/*
 * Download listener whose callback result comes from a supplied FilterPredicate. A null predicate
 * makes callback return false for every event.
 */
package unnamed;

import com.liulishuo.filedownloader.event.IDownloadEvent;
import com.liulishuo.filedownloader.event.IDownloadListener;

public class PredicateFilter extends IDownloadListener {
    private final FilterPredicate predicate;

    public PredicateFilter(FilterPredicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public boolean callback(IDownloadEvent task) {
        return predicate != null && predicate.accept(task);
    }

    public interface FilterPredicate {
        boolean accept(IDownloadEvent task);
    }
}
