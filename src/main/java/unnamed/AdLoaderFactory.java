/*
 * Builds ad channel objects and loaders by looking up a source config by name in AdSourceManager
 * and instantiating the classes it holds through reflection. getChannel turns the config's owner
 * class into an AdLoaderBase, while createLoader repeats the lookup keyed by the channel's SDK
 * name, builds an AdLoaderProvider from the config's type class and hands loader creation to it.
 * Each method returns null instead of throwing when the config is missing or instantiation fails,
 * and each prints its elapsed milliseconds only when they exceed a fixed constant.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory {

    /**
     * Instantiates cls through its no-arg constructor and casts it; a null class, a failing
     * constructor or a class that is not an AdLoaderBase (the ClassCastException is also caught)
     * all leave the result null.
     */
    private static AdLoaderBase newChannel(Class<?> cls) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoaderBase adChannel = null;
        if (cls != null) {
            try {
                adChannel = (AdLoaderBase) cls.newInstance();
            } catch (Exception e) {
                // instantiation failed, no channel
            }
        }
        // Logs the SDK name and the instance only on success, so getSdkName is never called on
        // null.
        if (adChannel != null) {
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adChannel.getSdkName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adChannel);
        }
        // The same elapsed-time guard repeats before every return in this class.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196330L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adChannel;
    }

    public static AdLoaderBase getChannel(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null config means the name is unknown, so no reflection is attempted and null is
        // returned.
        MemberInfo findConfig = AdSourceManager.getSourceConfig(str);
        if (findConfig != null) {
            // The owner class becomes the channel; newChannel can still return null here.
            AdLoaderBase newChannel = newChannel(findConfig.owner);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196330L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return newChannel;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196330L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Unlike newChannel there is no null check on cls, but a null class raises
     * NullPointerException inside the try, so the result is still null.
     */
    private static AdLoaderProvider newLoaderProvider(Class<?> cls) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoaderProvider adLoaderProvider;
        try {
            adLoaderProvider = (AdLoaderProvider) cls.newInstance();
        } catch (Exception e) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196330L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196330L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoaderProvider;
    }

    /**
     * Arguments pass unchanged to the provider; str also becomes part of the warning tag built
     * below.
     */
    public static AdLoader createLoader(Context context, AdLoaderBase adChannel, PositionConfigBean.PositionConfigItem adConfigItem, AdListener2 adLoadListener, ContentState adInteractListener, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        String str2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{});
        // A null channel becomes an empty SDK name, so the lookup still runs and the warning
        // reports an empty name instead of throwing.
        String sdkName = adChannel != null ? adChannel.getSdkName() : "";
        MemberInfo findConfig = AdSourceManager.getSourceConfig(sdkName);
        // Uses the config's type class, not owner: owner built the channel in getChannel, type
        // builds the provider that makes loaders for it.
        AdLoaderProvider newLoaderProvider = findConfig != null ? newLoaderProvider(findConfig.type) : null;
        if (newLoaderProvider != null) {
            AdLoader adLoader = newLoaderProvider.createLoader(context, adChannel, adConfigItem, adLoadListener, adInteractListener, str);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196330L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader;
        }
        // Reached when the SDK name has no config or its provider class cannot be instantiated;
        // warns under the str2 tag and returns null.
        LogHelper2.warn(str2, StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196330L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
