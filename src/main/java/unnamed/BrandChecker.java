/*
 * Classifies the running device and build by comparing the brand from BrandResolver.resolve, the
 * channel code in ChannelConfig.channel and Build.MANUFACTURER against decoded string constants.
 * Each brand predicate resolves the brand again and tests it for exact, case-sensitive equality
 * with its own set of decoded values. matchesAnyBrand chains the knownBrands list with several of
 * these predicates, and isSupportedDevice joins channel, setting, brand and manufacturer checks.
 * getBrand and getChannelName map the channel code to a name through ordered if-chains with a
 * fallback. All members are static, and the only shared state is the constants and the list built
 * once during class initialization.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state, so every method can be called without an object, and each call reads
 * the current channel and resolved brand again.
 */
public class BrandChecker {
    /**
     * Matched exactly by isPrimaryBrand, and also placed second in the list that collectBrands
     * returns.
     */
    public static final String primaryBrand = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String secondaryBrand = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read only by isThirdBrand, which puts this constant on the left of equals.
     */
    public static final String thirdBrand = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Filled once by the static block below and read only through contains in matchesAnyBrand, so
     * a brand counts only when it equals one entry exactly; a repeated entry would change nothing.
     */
    private static final List<String> knownBrands = new ArrayList<>();

    static {
        // These adds run once when the class is first loaded, before any static method can read
        // the list.
        knownBrands.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownBrands.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownBrands.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownBrands.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownBrands.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownBrands.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownBrands.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownBrands.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownBrands.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownBrands.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownBrands.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownBrands.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Returns true only when the channel, the app setting, the brand group and the manufacturer
     * all match; the setting is read once, so both of its uses below see the same value.
     */
    public static boolean isSupportedDevice(Context context) {
        boolean settingEnabled = AppSettings.getInstance().isSettingEnabled();
        String key0 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String setting = StringDecoder.decode(new byte[]{}, new byte[]{}) + isChannelMatch() + StringDecoder.decode(new byte[]{}, new byte[]{}) + settingEnabled + StringDecoder.decode(new byte[]{}, new byte[]{}) + isBrandFive(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) + isManufacturerMatch();
        // The checks short-circuit in this order, so a channel mismatch skips the rest here. The
        // string on the line above has already called each helper once, whatever this result is.
        return isChannelMatch() && settingEnabled && isBrandFive(context) && isManufacturerMatch();
    }

    /**
     * Tests a single brand value. It calls equals on the resolved brand, so it needs a non-null
     * result from BrandResolver.resolve.
     */
    public static boolean isBrandOne(Context context) {
        String brand = BrandResolver.resolve(context);
        if (brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String key0 = StringDecoder.decode(new byte[]{}, new byte[]{});
            String value = StringDecoder.decode(new byte[]{}, new byte[]{}) + brand;
            return true;
        }
        return false;
    }

    public static boolean isBrandTwo(Context context) {
        String brand = BrandResolver.resolve(context);
        // True when the brand equals any of these eight values, tested left to right; a value that
        // differs only in letter case does not match.
        if (brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String key0 = StringDecoder.decode(new byte[]{}, new byte[]{});
            String value = StringDecoder.decode(new byte[]{}, new byte[]{}) + brand;
            return true;
        }
        return false;
    }

    /**
     * The constant is the receiver of equals, so a null resolved brand gives false here instead of
     * failing.
     */
    public static boolean isThirdBrand(Context context) {
        return thirdBrand.equals(BrandResolver.resolve(context));
    }

    public static boolean isBrandThree(Context context) {
        String brand = BrandResolver.resolve(context);
        if (brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String key0 = StringDecoder.decode(new byte[]{}, new byte[]{});
            String value = StringDecoder.decode(new byte[]{}, new byte[]{}) + brand;
            return true;
        }
        return false;
    }

    public static boolean isBrandFour(Context context) {
        String brand = BrandResolver.resolve(context);
        if (brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String key0 = StringDecoder.decode(new byte[]{}, new byte[]{});
            String value = StringDecoder.decode(new byte[]{}, new byte[]{}) + brand;
            return true;
        }
        return false;
    }

    /**
     * The result depends only on ChannelConfig.channel. Seven codes are tested in order and the
     * first match wins, so if two codes were equal, the later branch could never be reached.
     */
    public static String getBrand(Context context) {
        String channelCode = ChannelConfig.channel;
        // Each code is the receiver of equals, so a null channel fails all seven tests and gets
        // the fallback at the end.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Tries the cheap list lookup first, then five predicates in a fixed order, and stops at the
     * first hit. Because each predicate resolves the brand again, a device that matches none
     * causes six resolve calls.
     */
    public static boolean matchesAnyBrand(Context context) {
        if (knownBrands.contains(BrandResolver.resolve(context))) return true;
        if (isBrandThree(context)) return true;
        if (isBrandFive(context)) return true;
        if (isBrandFour(context)) return true;
        if (isBrandSix(context)) return true;
        return isBrandTwo(context);
    }

    /**
     * Ignores brand and channel and asks the provider held by the ComponentManager singleton.
     */
    public static boolean isFeatureEnabled() {
        return ComponentManager.Companion.getInstance().getComponentProvider().isEnabled();
    }

    /**
     * Null-tolerant like isThirdBrand, because the constant is on the left of equals.
     */
    public static boolean isSecondBrand(Context context) {
        return secondaryBrand.equals(BrandResolver.resolve(context));
    }

    /**
     * Unlike isSecondBrand, equals is called on the resolved value, so that value must be
     * non-null.
     */
    public static boolean isPrimaryBrand(Context context) {
        return BrandResolver.resolve(context).equals(primaryBrand);
    }

    /**
     * Also used as the brand condition in isSupportedDevice, so changing this set also changes
     * which devices that method accepts.
     */
    public static boolean isBrandFive(Context context) {
        String brand = BrandResolver.resolve(context);
        boolean matches = brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns before the two strings below are built when no value matches.
        if (!matches) return false;
        String key0 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value = StringDecoder.decode(new byte[]{}, new byte[]{}) + brand;
        return true;
    }

    /**
     * Same shape as isBrandFive, with its own eight values. matchesAnyBrand tests it only after
     * isBrandThree, isBrandFive and isBrandFour have all failed.
     */
    public static boolean isBrandSix(Context context) {
        String brand = BrandResolver.resolve(context);
        if (brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String key0 = StringDecoder.decode(new byte[]{}, new byte[]{});
            String value = StringDecoder.decode(new byte[]{}, new byte[]{}) + brand;
            return true;
        }
        return false;
    }

    /**
     * Same ordered first-match shape as getBrand over seven channel codes, with its own fallback
     * when nothing matches, including a null channel.
     */
    public static String getChannelName() {
        String channelCode = ChannelConfig.channel;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Exact, case-sensitive comparison with the manufacturer string the platform reports. A null
     * manufacturer gives false, because the constant is the receiver.
     */
    public static boolean isManufacturerMatch() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER);
    }

    /**
     * Builds a new list of exactly two entries on each call: the channel-derived brand from
     * getBrand, using the application from AppHelper as context, then primaryBrand. Both are kept
     * even when they are equal.
     */
    public static List<String> collectBrands() {
        List<String> brands = new ArrayList<>();
        brands.add(getBrand(AppHelper.getApplication()));
        brands.add(primaryBrand);
        return brands;
    }

    /**
     * Accepts four channel codes and returns true at the first match; any other value, including
     * null, gives false.
     */
    public static boolean isChannelMatch() {
        String channelCode = ChannelConfig.channel;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode)) return true;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode)) return true;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode)) return true;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode)) return true;
        return false;
    }
}
