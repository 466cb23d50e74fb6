/*
 * Kuaishou ad source whose load step does no work: it marks itself ready at once and ignores the
 * context and app config it is given.
 */
package unnamed;

import android.content.Context;

/**
 * The Kuaishou ad source that KuaishouSourceInitializer registers (AdSourceManager makes it from the
 * source's owner class). The Kuaishou SDK is an outside service whose stand-in needs no start: the
 * source is ready once loaded, and its loaders ask KsAdSDK for the ads.
 */
public class KuaishouLoaderFactory extends AdLoaderBase {

    @Override
    public void doLoadAd(Context context, AppConfig2 params) {
        markReady();
    }

    @Override
    public String getSdkName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
