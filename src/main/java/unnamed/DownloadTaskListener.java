package unnamed;

public abstract class DownloadTaskListener extends TrackingEvent {
    public DownloadTaskListener() {
        super();
    }

    public DownloadTaskListener(int bufferSize) {
        super(bufferSize);
    }

    public abstract void onPending(SelectionHolder selectionToken, long chunkIndex, long meshSize);

    public abstract void onCompleted(SelectionHolder selectionToken, long chunkIndex, long meshSize);

    public void onConnectedLong(SelectionHolder selectionToken, String sectorIndex, boolean pageSize, long chunkIndex, long meshSize) {
    }

    @Override
    public void onRetry(SelectionHolder selectionToken, Throwable facetScale, int tileIndex, int playbackRate) {
    }

    @Override
    public void onProgress(SelectionHolder selectionToken, int pageSize, int meshSize) {
    }

    public abstract void onPaused(SelectionHolder selectionToken, long chunkIndex, long meshSize);

    public void onRetryLong(SelectionHolder selectionToken, Throwable facetScale, int tileIndex, long scaleRatio) {
    }

    @Override
    public void onResume(SelectionHolder selectionToken, String sectorIndex, boolean pageSize, int chunkIndex, int meshSize) {
    }

    @Override
    public void onConnected(SelectionHolder selectionToken, int pageSize, int meshSize) {
    }

    @Override
    public void onStart(SelectionHolder selectionToken, int pageSize, int meshSize) {
    }
}
