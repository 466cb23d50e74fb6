package unnamed;

import android.app.Notification;
import android.content.Context;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

/**
 * 下载服务的桥接接口.
 */
public interface DownloadServiceBridge {

    /**
     * 开始下载
     */
    boolean startTask(String url, String path, boolean pathAsDirectory, int callbackProgressTimes,
                      int callbackProgressMinIntervalMillis, int autoRetryTimes, boolean forceReDownload,
                      FileDownloadHeader header, boolean isWifiRequired);

    /**
     * 查询ID为 {@code downloadId} 下载是否存在
     */
    boolean checkTaskExists(int downloadId);

    /**
     * 通过 {@code downloadId} 暂停下载任务
     */
    boolean pause(int downloadId);

    /**
     * 查询是否有正在等待或者已经在执行的下载任务
     */
    boolean hasActiveTasks();

    /**
     * 在前台运行
     *
     * @param id           NO.
     * @param notification 通知栏内容.
     */
    void startForeground(int id, Notification notification);

    /**
     * 不再前台运行
     *
     * @param removeNotification 是否需要去除通知栏内容
     */
    void stopForeground(boolean removeNotification);

    /**
     * 通过下载ID {@code downloadId} 获取下载状态
     */
    byte getStatus(int downloadId);

    /**
     * 查询ID为 {@code downloadId} 下载是否正在下载
     */
    boolean isDownloading(int downloadId);

    /**
     * 查询URL为 {@code url} 和保存地址为 {@code path}的下载是否正在进行
     */
    boolean isTaskMatching(String url, String path);

    /**
     * 获取ID为 {@code downloadId} 下载任务已经下载的字节数
     */
    long getSoFarBytes(int downloadId);

    /**
     * 获取ID为 {@code downloadId} 下载任务的总字节数
     */
    long getTotalBytes(int downloadId);

    /**
     * 通过 {@code context} 绑定Bridge的服务
     */
    void bindService(Context context);

    /**
     * 通过 {@code context} 解绑Bridge的服务
     */
    void unbindService(Context context);

    /**
     * 查询是否和服务建立了链接
     */
    boolean isConnected();

    /**
     * 通过 {@code context} 绑定服务, 并执行 {@code runnable}
     */
    void bindAndRun(Context context, Runnable runnable);

    /**
     * 查询下载服务是否空闲
     */
    boolean isIdle();

    /**
     * 停止所有的下载任务
     */
    void pauseAllTasks();

    /**
     * 清理所有的下载任务
     */
    void clearAll();
}
