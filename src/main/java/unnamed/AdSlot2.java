/*
 * Holds one ad placement: a fixed placementId, plus a mutable score and the AdLoaderWrapper
 * currently assigned to it. The four key constants are decoded once, when the class is
 * initialized.
 */
package unnamed;

/**
 * 广告获取点.
 */
public class AdSlot2 {
    public final String placementId;
    public double score;
    public AdLoaderWrapper loader;

    public AdSlot2(String placementId) {
        this.placementId = placementId;
    }

    public static final String keyAlpha = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String keyBeta = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );


    public static final String keyGamma = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public final static String keyDelta = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );


}
