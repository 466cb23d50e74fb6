/*
 * Wraps one high-eCPM position config item that was fetched ahead of time; the item is set at
 * construction, kept as given (even null), and only read back.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;

/** A position config that a preload fetched before the position asked for it. */
public class PreloadResult {
    private final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem response;

    public PreloadResult(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem response) {
        this.response = response;
    }

    public HighEcpmPositionConfigBean.HighEcpmPositionConfigItem getResponse() {
        return response;
    }
}
