package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdChannelListener {

    String getChannelName();

    void onLoadResult(AdLoader loader, boolean isSuccess);

    void onStatusChanged(int status);

    int getSortOrder();

    boolean canLoad(AdLoader loader);
}
