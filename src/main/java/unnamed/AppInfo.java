/*
 * Interface that an SDK queries for app and device facts: identity and version, device
 * identifiers, locale and network details, endpoint URLs and account data. Every method is a
 * getter with no parameters, so each implementation decides how a value is produced and whether it
 * may be null.
 */
package unnamed;

import android.app.Application;

/**
 * The facts about the app and the device that an SDK asks its host for (DefaultAppInfo gives the
 * defaults).
 */
public interface AppInfo {

    /**
     * The int getters (SDK version, app id, version code, page size) can't signal a missing value
     * with null, only with some chosen number.
     */
    int getSdkVersion();
    int getAppId();
    String getUserAgent();
    String getChannelName();
    Application getApplicationContext();
    String getOsVersion();
    String getBrand();
    String getDeviceId();
    String getImei();
    String getMacAddress();
    int getVersionCode();
    String getOaid();
    String getPackageName();
    String getAppName();
    String getUserId();
    String getSessionId();
    String getToken();
    String getDeviceName();
    String getFallbackChannel();
    String getRegion();
    String getLanguage();
    String getCountry();
    String getCarrier();
    String getNetworkType();
    String getScreenSize();
    String getTimeZone();
    /**
     * A boxed Float, unlike the primitive getters, so an implementation can return null when it
     * has no density.
     */
    Float getDensity();
    String getAdId();
    String getAdvertiserId();
    String getProcessName();
    String getAbi();
    String getKernelVersion();
    String getBuildTag();
    String getCpuModel();
    String getRomVersion();
    String getManufacturer();
    String getProductName();
    String getFingerprint();
    String getSerialNumber();
    String getBootId();
    String getLocale();
    long getCacheExpiryMillis();
    String getHostName();
    String getUpdateChannel();
    String getSignature();
    String getAppSecret();
    String getBundleId();
    String getReferrer();
    String getDeepLink();
    String getVersionName();
    String getApiBaseUrl();
    String getLogUrl();
    String getStatUrl();
    String getUpgradeUrl();
    String getFeedbackUrl();
    String getCoverBase();
    String getExtraInfo();
    int getPageSize();
    String getTicket();
    String getRegisterId();
    String getVendor();
    String getSecretKey();
    String getPushToken();
    String getAccountId();
    String getExtra();
    String getLastError();
    String getTrackingId();
}
