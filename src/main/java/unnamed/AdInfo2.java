/*
 * Plain data holder for an ad's source, position, price and load state; Lombok's @Data generates
 * the remaining getters, setters, equals, hashCode and toString.
 */
package unnamed;

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;

import lombok.Data;

/** What a position's ad delegate reports of the ad it holds (getAdInfo): source, position, price and load state. */
@Data
public class AdInfo2 {
    private String title;
    private String adId;
    private String adSourceId;
    private String adSourceName;
    private AInfoAdSourceType adSourceType;
    private String adPositionId;
    private double ecpm;
    private int loadCount;
    private long loadTime;
    private String targetUrl;
    private String channelName;
    private int loaderState;
    private String url;

    // written out: the Kotlin files compile before Lombok adds the getters
    public double getEcpm() {
        return ecpm;
    }

    /**
     * Lombok doesn't generate a getter that already exists, so these hand-written ones are the
     * only getters for these two fields.
     */
    public AInfoAdSourceType getAdSourceType() {
        return adSourceType;
    }
}
