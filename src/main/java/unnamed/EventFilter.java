/*
 * Contract for filtering tracking events, with id-list setup, clearing, support checks by int and
 * a count.
 */
package unnamed;

import java.util.List;

public interface EventFilter {
    boolean accepts(TrackingEvent event);

    boolean matches(TrackingEvent event);

    void setIds(List<Integer> list);

    void clear();

    boolean isSupported(int event);

    int getCount();
}
