/*
 * Holds an ad-position configuration: global enabled and preload flags plus a list of position
 * entries. Each entry pairs a PositionConfigBean with a position type and a list of ad ids.
 * toAdPosition turns one entry into a PositionConfigHolder, writing the entry's type onto its bean
 * and taking the enabled flag from the caller.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

public class AdPositionConfig {
    /**
     * 广告位列表
     */
    public List<AdPositionItem> positions;

    public boolean enabled;

    public boolean preload;

    public static class AdPositionItem {
        /**
         * Must be non-null before toAdPosition is called, because that method calls a setter on
         * it.
         */
        public PositionConfigBean positionConfig;
        public int adPositionType;
        public List<String> adIds;

        @Override
        public String toString() {
            long _st = System.currentTimeMillis();
            String result = StringDecoder.decode(new byte[] {},
new byte[] {}) + positionConfig +
                    StringDecoder.decode(new byte[] {},
new byte[] {}) + adPositionType + StringDecoder.decode(new byte[] {},
new byte[] {}) + adIds + StringDecoder.decode(new byte[] {},
new byte[] {});
            long _dur = System.currentTimeMillis() - _st;
            if (_dur > 1712487196197L)
                System.out.println(_dur + StringDecoder.decode(new byte[] {},
new byte[] {}));
            return result;
        }

        /**
         * Changes the entry's own bean as well as the holder: the type is set on positionConfig
         * after the holder receives it. The enabled argument is stored as given, since an entry
         * has no flag of its own.
         */
        public PositionConfigHolder toAdPosition(boolean enabled) {
            long _st = System.currentTimeMillis();
            PositionConfigHolder adPosition = new PositionConfigHolder();
            adPosition.setConfig(positionConfig);
            positionConfig.setAdPositionType(adPositionType);
            adPosition.enabled = enabled;
            long _dur = System.currentTimeMillis() - _st;
            if (_dur > 1712487196197L)
                System.out.println(_dur + StringDecoder.decode(new byte[] {},
new byte[] {}));
            return adPosition;
        }
    }
}
