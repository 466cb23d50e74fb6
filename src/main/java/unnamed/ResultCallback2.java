/*
 * Callback that receives one AdInfo5 result through onResult.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(AdInfo5 adInfo5);
}
