/*
 * Receives an aspect ratio and the renderer whose ad data is ready.
 */
package unnamed;

public interface AdPresenter {
    void setAspectRatio(float ratio);
    void onDataReady(AbstractAdRenderer<?> adRenderer);
}
