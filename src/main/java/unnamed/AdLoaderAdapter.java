/*
 * Adapts a single ad loader inside a chain of nodes, labelling every log line with a prefix built
 * once in the constructor. That prefix joins a name part, the ad unit id, the config summary, the
 * layer and an edition label chosen from the load manager's state. The readiness, display and
 * refill hooks do no ad work here. Attaching is gated on the loader being attachable. Selection
 * caches the loader under the platform, with extra detach and logging steps when an observable is
 * set, before the parent class is notified.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器适配器，管理单个广告加载器的生命周期和状态
 */
public class AdLoaderAdapter extends AdLoaderWrapper {
    /**
     * The parent constructor must run first, because loadManager, adUnitId and layer are read
     * below.
     */
    public AdLoaderAdapter(CacheConfig config) {
        super(config);
        String namePrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String editionLabel;
        // The states are checked in a fixed order and the first one set picks the label, so a
        // displayed loader that also has bit 4 set keeps the default name prefix.
        if (loadManager.isDisplayed()) {
            editionLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (loadManager.isHighEcpmRequest()) {
            editionLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (loadManager.hasStateBit128()) {
            editionLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (loadManager.hasStateBit4()) {
            editionLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
            namePrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            editionLabel = "";
        }
        this.logPrefix = namePrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getSummary() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.layer + StringDecoder.decode(new byte[]{}, new byte[]{}) + editionLabel + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override // unnamed.AdChainNode
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196348L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override // unnamed.AdChainNode
    public void showAdInActivity(Activity activity, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196348L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.AdChainNode
    public boolean refillChain(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196348L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override // unnamed.AdChainNode
    public void attachLoader(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // A loader that is not attachable is logged with the prefix and dropped, so
        // super.attachLoader never sees it.
        if (!adLoader.isAttachable()) {
            LogHelper2.info(logTag, this.logPrefix + adLoader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712487196348L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        super.attachLoader(adLoader);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1712487196348L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.AdChainNode
    public void notifySelected(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        LogHelper2.infoToFile(logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
        // Without an observable, the loader is only cached; no detach or extra logging is done.
        if (this.observable == null) {
            cacheLoader(this.adPlatform, loader);
        } else {
            this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Detaching before caching keeps the loader from being held in both places; false is
            // passed through to detachLoader unchanged.
            detachLoader(loader, false);
            cacheLoader(this.adPlatform, loader);
            logLoader(loader);
        }
        super.notifySelected(loader);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196348L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
