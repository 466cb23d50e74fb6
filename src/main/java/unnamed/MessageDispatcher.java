/*
 * Spreads download message snapshots over a fixed set of lanes, each with one worker thread.
 * Snapshots sharing an id queue behind one another on one lane while other ids run in parallel.
 * dispatch holds the lock on the shared flows list and picks the lane already holding the id, else
 * an empty lane, else the one with fewest ids. Each lane task hands the snapshot to the receiver
 * and then, under the same lock, removes one copy of its id, so an id stays on its lane while any
 * of its snapshots is pending.
 */
package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.util.FileDownloadExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class MessageDispatcher {

    private final MessageSnapshotFlow.MessageReceiver config;
    private final List<FlowLane> flows;

    public MessageDispatcher(int size, final MessageSnapshotFlow.MessageReceiver config) {
        this.config = config;
        this.flows = new ArrayList<FlowLane>();
        for (int i = 0; i < size; ++i) {
            flows.add(new FlowLane(i));
        }
    }

    public void dispatch(final MessageSnapshot snapshot) {
        FlowLane flowLane = null;

        try {
            synchronized (flows) {
                final int id = snapshot.getId();
                for (FlowLane value : flows) {
                    if (value.ids.contains(id)) {
                        flowLane = value;
                        break;
                    }
                }

                if (flowLane == null) {
                    // minSize 0 means no lane has been counted yet, and the first lane with the
                    // smallest count wins; e.g. counts 3, 1, 1 pick the second lane.
                    int minSize = 0;
                    for (FlowLane value : flows) {
                        if (value.ids.size() <= 0) {
                            flowLane = value;
                            break;
                        }

                        if (minSize == 0 || value.ids.size() < minSize) {
                            minSize = value.ids.size();
                            flowLane = value;
                        }
                    }
                }

                flowLane.add(id);
            }

        } finally {
            flowLane.submit(snapshot);
        }
    }


    public class FlowLane {
        private final List<Integer> ids;
        private final Executor executor;

        public FlowLane(int index) {
            ids = new ArrayList<Integer>();
            executor = FileDownloadExecutors.newDefaultThreadPool(1, "Flow-" + index);
        }

        public void add(int id) {
            ids.add(id);
        }

        public void submit(final MessageSnapshot snapshot) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    config.receive(snapshot);
                    synchronized (flows) {
                        // The Integer cast selects remove(Object), which removes the id value
                        // rather than the element at that index.
                        ids.remove((Integer) snapshot.getId());
                    }
                }
            });
        }
    }
}
