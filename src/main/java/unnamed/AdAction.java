/*
 * Base for update actions: an AdModel owner, an UpdateInfo2 payload and a cache file are set
 * through the final setters, then subclasses build the dialog. attachData, notifyStart and
 * startDownload forward to the owner's chain view and error handler. The setters must run first,
 * because those methods use owner, data and cacheFile without null checks.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import java.io.File;

/**
 * 更新的处理方式，例如使用哪种界面
 */
public abstract class AdAction {

    public UpdateInfo2 data;
    public File cacheFile;
    public AdModel owner;

    /**
     * 设置附着目标
     */
    public final void setOwner(AdModel owner) {
        this.owner = owner;
    }

    /**
     * 将需要显示的数据附着到 Owner，并记录该版本
     */
    public final void attachData() {
        if (owner.getChainView() != null) {
            owner.getChainView().onAdShown(data);
        }
        // Records the shown version code in IgnoredVersionStore, even when no chain view is
        // attached.
        IgnoredVersionStore.addIgnoredVersion(data.getVersionCode());
    }

    /**
     * 实现创建弹框
     */
    public abstract Dialog createDialog(Activity activity);

    /**
     * 设置附着信息
     */
    public final void setData(UpdateInfo2 data) {
        this.data = data;
    }

    /**
     * 设置缓存文件
     */
    public final void setCacheFile(File cacheFile) {
        this.cacheFile = cacheFile;
    }

    /**
     * 通知开始
     */
    public final void notifyStart() {
        if (owner.getChainView() != null) {
            owner.getChainView().onAdClosed();
        }
    }

    /**
     * 开始下载
     */
    public final void startDownload() {
        // 参数：应用上下文 + 缓存文件的路径 + 更新信息
        owner.getErrorHandler().loadAd(AdSdkConfig.getInstance().getContext(), cacheFile.getAbsolutePath(), data);
    }
}
