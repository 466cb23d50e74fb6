/*
 * Contract for a prioritised host that loads, optionally with a given AdLoader, and reports a
 * string result.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderHost {

    void load(StringCallback stringCallback);

    void loadAd(AdLoader adLoader, StringCallback stringCallback);

    int getPriority();

    public interface StringCallback {
        void onResult(String vo);
    }
}
