package unnamed;

public interface ProgressListener2 {
    void onProgress(float i);
    void onDataReady(AbstractAdRenderer<?> adRenderer);
}
