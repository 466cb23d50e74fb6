/*
 * Turns download-service connection events into onServiceConnected and onServiceDisconnected calls
 * and remembers the last status reported.
 */
package unnamed;

import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;
import com.liulishuo.filedownloader.event.IDownloadEvent;
import com.liulishuo.filedownloader.event.IDownloadListener;

public abstract class ServiceConnectListener extends IDownloadListener {

    private DownloadServiceConnectChangedEvent.ConnectStatus connectStatus;

    public abstract void onServiceConnected();

    public abstract void onServiceDisconnected();

    /**
     * Events of any other type are ignored. Any status other than connected is reported as a
     * disconnect, and the status is stored before the callback runs, so getConnectStatus already
     * reflects it inside the callback.
     */
    @Override
    public boolean callback(IDownloadEvent task) {
        if (task instanceof DownloadServiceConnectChangedEvent) {
            connectStatus = ((DownloadServiceConnectChangedEvent) task).getStatus();
            if (connectStatus == DownloadServiceConnectChangedEvent.ConnectStatus.connected) {
                onServiceConnected();
            } else {
                onServiceDisconnected();
            }
        }
        return false;
    }

    /**
     * Null until the first connection event arrives.
     */
    public DownloadServiceConnectChangedEvent.ConnectStatus getConnectStatus() {
        return connectStatus;
    }
}
