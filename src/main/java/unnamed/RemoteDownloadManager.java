/*
 * The query and command methods share one pattern: while disconnected the call goes to
 * DownloadServiceNotConnectedHelper, otherwise it is sent over the IPC interface, and a
 * RemoteException is printed and replaced by a default result. Those defaults are false for
 * boolean results, 0 for status and byte counts, and true for isIdle. Snapshots the service sends
 * back enter this process through ServiceCallback and go on into MessageSnapshotFlow.
 */
package unnamed;

import android.app.Notification;
import android.os.IBinder;
import android.os.RemoteException;

import com.liulishuo.filedownloader.i.IFileDownloadIPCCallback;
import com.liulishuo.filedownloader.i.IFileDownloadIPCService;
import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.services.BaseFileServiceUIGuard;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.DownloadServiceNotConnectedHelper;

// 连接独立进程中的下载服务，未连接时交由 DownloadServiceNotConnectedHelper 处理
public class RemoteDownloadManager
        extends BaseFileServiceUIGuard<RemoteDownloadManager.ServiceCallback, IFileDownloadIPCService> {

    public RemoteDownloadManager() {
        // Binds to the download service class that runs in its own process.
        super(FileDownloadService.SeparateProcessService.class);
    }

    @Override
    public boolean isDownloading(final String url, final String path) {
        if (!isConnected()) return DownloadServiceNotConnectedHelper.isDownloading(url, path);

        try {
            return getService().checkDownloading(url, path);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // A failed remote check reads as no download in progress.
        return false;
    }

    @Override
    public IFileDownloadIPCService asInterface(IBinder service) {
        // Wraps the raw binder in the generated AIDL proxy.
        return IFileDownloadIPCService.Stub.asInterface(service);
    }

    @Override
    public byte getStatus(final int downloadId) {
        if (!isConnected()) return DownloadServiceNotConnectedHelper.getStatus(downloadId);

        try {
            return getService().getStatus(downloadId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // A failed remote call gives status 0.
        return 0;
    }

    @Override
    public long getSofar(final int downloadId) {
        if (!isConnected()) return DownloadServiceNotConnectedHelper.getSofar(downloadId);

        try {
            return getService().getSofar(downloadId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // A failed remote call gives 0 bytes so far.
        return 0;
    }

    @Override
    public void registerCallback(final IFileDownloadIPCService f, final ServiceCallback c) throws RemoteException {
        // Registers c with the remote service so its snapshots come back through ServiceCallback.
        f.registerCallback(c);
    }

    @Override
    public void unregisterCallback(final IFileDownloadIPCService f, final ServiceCallback c) throws RemoteException {
        // Removes c from the remote service so it gets no more snapshots.
        f.unregisterCallback(c);
    }

    @Override
    public boolean isIdle() {
        if (!isConnected()) return DownloadServiceNotConnectedHelper.isIdle();

        try {
            return getService().isIdle();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // A failed remote call reports idle.
        return true;
    }

    @Override
    public boolean start(final String url, final String path, final boolean pathAsDirectory, final int callbackProgressTimes, final int callbackProgressMinIntervalMillis, final int autoRetryTimes, final boolean forceReDownload, final FileDownloadHeader headers, final boolean isWifiRequired) {
        // When disconnected only url, path and pathAsDirectory reach the helper; the progress,
        // retry, force, header and Wi-Fi arguments are not passed.
        if (!isConnected()) return DownloadServiceNotConnectedHelper.start(url, path, pathAsDirectory);

        try {
            getService().start(url, path, pathAsDirectory, callbackProgressTimes,
                    callbackProgressMinIntervalMillis, autoRetryTimes, forceReDownload, headers, isWifiRequired);
            // True means the request reached the service, not that the download finished.
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void clearAllTaskData() {
        if (!isConnected()) {
            DownloadServiceNotConnectedHelper.clearAllTaskData();
            // The return keeps the remote call from running after the helper has handled it.
            return;
        }

        try {
            getService().clearAllTaskData();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ServiceCallback createCallback() {
        // A new callback is made on each call; it holds no state of its own.
        return new ServiceCallback();
    }

    @Override
    public long getTotal(int downloadId) {
        if (!isConnected()) return DownloadServiceNotConnectedHelper.getTotal(downloadId);

        try {
            return getService().getTotal(downloadId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // A failed remote call gives a total of 0, the same as getSofar.
        return 0;
    }

    @Override
    public boolean clearTaskData(int downloadId) {
        if (!isConnected()) return DownloadServiceNotConnectedHelper.clearTaskData(downloadId);

        try {
            return getService().clearTaskData(downloadId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // False both when the service declines and when the remote call fails.
        return false;
    }

    @Override
    public boolean setMaxNetworkThreadCount(final int count) {
        if (!isConnected()) return DownloadServiceNotConnectedHelper.setMaxNetworkThreadCount(count);

        try {
            return getService().setMaxNetworkThreadCount(count);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // False both when the service declines and when the remote call fails.
        return false;
    }

    @Override
    public boolean pause(final int downloadId) {
        if (!isConnected()) return DownloadServiceNotConnectedHelper.pause(downloadId);

        try {
            return getService().pause(downloadId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void pauseAllTasks() {
        if (!isConnected()) {
            DownloadServiceNotConnectedHelper.pauseAllTasks();
            return;
        }

        try {
            getService().pauseAllTasks();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startForeground(int id, Notification notification) {
        if (!isConnected()) {
            DownloadServiceNotConnectedHelper.startForeground(id, notification);
            return;
        }

        try {
            getService().startForeground(id, notification);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopForeground(boolean removeNotification) {
        if (!isConnected()) {
            DownloadServiceNotConnectedHelper.stopForeground(removeNotification);
            return;
        }

        try {
            getService().stopForeground(removeNotification);
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            // The flag is reset even when the remote call throws, but the disconnected branch
            // returns before this point and leaves the flag unchanged.
            runServiceForeground = false;
        }
    }

    /**
     * Passes each snapshot unchanged to the shared MessageSnapshotFlow as the service sends it.
     */
    public static class ServiceCallback extends IFileDownloadIPCCallback.Stub {
        @Override
        public void callback(MessageSnapshot snapshot) throws RemoteException {
            MessageSnapshotFlow.getImpl().inflow(snapshot);
        }
    }

}
