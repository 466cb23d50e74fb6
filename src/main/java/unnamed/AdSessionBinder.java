/*
 * Collects the loaders of one position load; bindChain then hands each loader the chain root and a
 * position id.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the loaders that one load of an ad position creates, and binds them to the root of the chain built for them.
 */
public class AdSessionBinder {

    private final String positionId;
    private final List<AdLoader> loaders = new ArrayList<>();

    public AdSessionBinder(String positionId) {
        this.positionId = positionId;
    }

    public void bindLoader(AdLoader loader) {
        loaders.add(loader);
    }

    public void bindChain(AdLoadController4 root, String positionId) {
        // The list is never cleared, so calling bindChain again rebinds every loader collected so
        // far.
        for (AdLoader loader : loaders) {
            loader.bindChain(root);
            // A null positionId falls back to the one given to the constructor.
            loader.setPositionId(positionId != null ? positionId : this.positionId);
        }
    }
}
