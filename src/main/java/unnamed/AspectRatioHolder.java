/*
 * Keeps the aspect ratio an AdPresenter is given in a public field that subclasses read directly.
 */
package unnamed;

public abstract class AspectRatioHolder implements AdPresenter {

    public float aspectRatio;

    /**
     * Float division gives about 1.778; without the cast, 16 / 9 would be the integer 1.
     */
    public static final float RATIO_16_9 = 16 / (float) 9;

    @Override
    public void setAspectRatio(float ratio) {
        final long __startTime = System.currentTimeMillis();
        aspectRatio = ratio;
        final long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1712487196501L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
