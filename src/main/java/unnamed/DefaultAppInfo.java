/*
 * Supplies the app, device and configuration values that AppInfo callers ask for. Each getter
 * computes its answer on its own, with no caching. The only instance state is the Application
 * passed to the constructor, which getApplicationContext hands back. The SDK version, version code
 * and app id come from static fields of AppConstants3 and SdkConfig.Settings2, and the channel
 * name comes from the app's manifest meta-data. Many string values come from StringDecoder.decode.
 * Most other getters return empty strings, a few return null, and two return fixed numbers.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;

public class DefaultAppInfo implements AppInfo {

    /**
     * Set by the constructor and returned unchanged by getApplicationContext, which is the only
     * getter here that reads it.
     */
    private Application application;

    /**
     * No null check is made, so a null Application reaches callers of getApplicationContext as
     * null.
     */
    public DefaultAppInfo(Application application) {
        this.application = application;
    }

    @Override
    public int getSdkVersion() {
        return AppConstants3.SDK_VERSION;
    }

    @Override
    public int getAppId() {
        // The static field is read on every call, so a value assigned to SdkConfig.Settings2.appId
        // after construction is what later callers see.
        return SdkConfig.Settings2.appId;
    }

    @Override
    public String getUserAgent() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getChannelName() {
        // MetaDataUtils.getMetaDataInApp looks up a meta-data entry under the manifest's
        // application element by the decoded key, so the channel comes from the packaged manifest
        // rather than from any field of this class.
        return MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public Application getApplicationContext() {
        return application;
    }

    @Override
    public String getOsVersion() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getBrand() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getDeviceId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getImei() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getMacAddress() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public int getVersionCode() {
        return AppConstants3.DEFAULT_BANNER_WIDTH;
    }

    @Override
    public String getOaid() {
        if (TextUtils.isEmpty("")) {
            return getFallbackChannel();
        }
        return "";
    }

    @Override
    public String getPackageName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAppName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getUserId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSessionId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getToken() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getDeviceName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getFallbackChannel() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getRegion() {
        return "";
    }

    @Override
    public String getLanguage() {
        return "";
    }

    @Override
    public String getCountry() {
        return "";
    }

    @Override
    public String getCarrier() {
        return "";
    }

    @Override
    public String getNetworkType() {
        return "";
    }

    @Override
    public String getScreenSize() {
        return "";
    }

    @Override
    public String getTimeZone() {
        return "";
    }

    /**
     * Returns a boxed Float that is null here, so a caller that assigns it to a plain float
     * unboxes null and throws NullPointerException; check for null first.
     */
    @Override
    public Float getDensity() {
        return null;
    }

    @Override
    public String getAdId() {
        return "";
    }

    @Override
    public String getAdvertiserId() {
        return "";
    }

    @Override
    public String getProcessName() {
        return "";
    }

    @Override
    public String getAbi() {
        return "";
    }

    @Override
    public String getKernelVersion() {
        return "";
    }

    @Override
    public String getBuildTag() {
        return "";
    }

    @Override
    public String getCpuModel() {
        return "";
    }

    @Override
    public String getRomVersion() {
        return "";
    }

    @Override
    public String getManufacturer() {
        return "";
    }

    @Override
    public String getProductName() {
        return "";
    }

    @Override
    public String getFingerprint() {
        return "";
    }

    @Override
    public String getSerialNumber() {
        return "";
    }

    /**
     * Unlike the empty-string getters around it, this returns null, as do getExtra and
     * getLastError, so callers of this class must handle both null and "".
     */
    @Override
    public String getBootId() {
        return null;
    }

    @Override
    public String getLocale() {
        return "";
    }

    @Override
    public long getCacheExpiryMillis() {
        // 10 * 60 * 1000 = 600,000 ms, which is ten minutes; the product is computed as an int and
        // widened to long, and it fits well below the int maximum.
        return 10 * 60 * 1000;
    }

    @Override
    public String getHostName() {
        return "";
    }

    @Override
    public String getUpdateChannel() {
        return "";
    }

    @Override
    public String getSignature() {
        return "";
    }

    @Override
    public String getAppSecret() {
        return "";
    }

    @Override
    public String getBundleId() {
        return "";
    }

    @Override
    public String getReferrer() {
        return "";
    }

    @Override
    public String getDeepLink() {
        return "";
    }

    @Override
    public String getVersionName() {
        return "";
    }

    @Override
    public String getApiBaseUrl() {
        return "";
    }

    @Override
    public String getLogUrl() {
        return "";
    }

    @Override
    public String getStatUrl() {
        return "";
    }

    @Override
    public String getUpgradeUrl() {
        return "";
    }

    @Override
    public String getFeedbackUrl() {
        return "";
    }

    @Override
    public String getCoverBase() {
        return "";
    }

    @Override
    public String getExtraInfo() {
        return "";
    }

    @Override
    public int getPageSize() {
        // A fixed value of 100, not read from any setting.
        return 100;
    }

    @Override
    public String getTicket() {
        return "";
    }

    @Override
    public String getRegisterId() {
        return "";
    }

    @Override
    public String getVendor() {
        return "";
    }

    @Override
    public String getSecretKey() {
        return "";
    }

    @Override
    public String getPushToken() {
        return "";
    }

    @Override
    public String getAccountId() {
        return "";
    }

    @Override
    public String getExtra() {
        return null;
    }

    @Override
    public String getLastError() {
        return null;
    }

    @Override
    public String getTrackingId() {
        return "";
    }
}
