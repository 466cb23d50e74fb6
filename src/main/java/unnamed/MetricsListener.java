/*
 * Callback that receives a platform id, an fps value and a time.
 */
package unnamed;

public interface MetricsListener {
    void onMetricsReported(int platform,double fps,long time);
}
