package unnamed;

import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;

public abstract class ServiceConnectListener extends BaseEventListener {

    private DownloadServiceConnectChangedEvent.ConnectStatus connectStatus;

    public abstract void onServiceConnected();

    public abstract void onServiceDisconnected();

    @Override
    public boolean onServiceEvent(NamedTask task) {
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

    public DownloadServiceConnectChangedEvent.ConnectStatus getConnectStatus() {
        return connectStatus;
    }
}
