/*
 * Defines the bid request payload that fastjson maps to and from JSON, with each @JSONField name
 * pairing a Java field with its wire key, such as requestId with "id" and impressions with "imp".
 * Nested static classes model the app, each impression with its optional video, the device with
 * its identifier extension and location, and request-level extension flags. Fields marked
 * @Nullable may be left unset. The classes hold only public data with no logic, so callers fill
 * them before serializing.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest {
    // 请求ID
    @JSONField(name = "id")
    public String requestId;

    /**
     * Impressions requested in this call, each with its own id and ad slot tag id.
     */
    @JSONField(name = "imp")
    public List<Impression> impressions;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "device")
    public Device device;

    /**
     * Allowed currencies under key cur; nullable, so the whole list may be absent.
     */
    @JSONField(name = "cur")
    @Nullable
    public List<String> currencies;

    @JSONField(name = "ext")
    public BidRequestExt ext;

    /**
     * Identifies the requesting app; only appName is marked nullable, while id and bundle carry no
     * such mark.
     */
    public static class App {
        @JSONField(name = "id")
        public String appId;

        // APP包名
        @JSONField(name = "bundle")
        public String bundle;

        // APP名称
        @JSONField(name = "name")
        @Nullable
        public String appName;
    }

    public static class Impression {
        @JSONField(name = "id")
        public String impressionId;

        // 广告位ID
        @JSONField(name = "tagid")
        public String tagId;

        /**
         * Currency code for this impression's bid floor, sent under key bidfloorcur.
         */
        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        @JSONField(name = "video")
        @Nullable
        public Video video;

        /**
         * Video constraints. Width and height are primitives, so they default to 0 when unset,
         * while the duration bounds are boxed and may stay null.
         */
        public static class Video {
            // 视频宽度
            @JSONField(name = "w")
            public int width;

            // 视频高度
            @JSONField(name = "h")
            public int height;

            // 视频最小时长
            @JSONField(name = "minduration")
            @Nullable
            public Integer minDuration;

            // 视频最大时长
            @JSONField(name = "maxduration")
            @Nullable
            public Integer maxDuration;
        }
    }

    public static class Device {
        /**
         * Initialized from StringCipher.decode when each Device is constructed, so every instance
         * starts with that decoded value unless a caller overwrites it.
         */
        @JSONField(name = "os")
        @Nullable
        public String os = StringCipher.decode(new byte[]{}, new byte[]{});

        @JSONField(name = "ua")
        public String userAgent;

        // 设备IPv4
        @JSONField(name = "ip")
        public String ip;

        @JSONField(name = "devicetype")
        @Nullable
        public String deviceType;

        @JSONField(name = "make")
        @Nullable
        public String make;

        @JSONField(name = "model")
        @Nullable
        public String model;

        @JSONField(name = "osv")
        @Nullable
        public String osVersion;

        @JSONField(name = "ifa")
        public String ifa;

        /**
         * Extra device identifiers go under this device-level ext key, separate from the
         * request-level ext.
         */
        @JSONField(name = "ext")
        public Device.DeviceIds deviceIds;

        @JSONField(name = "w")
        public int width;

        @JSONField(name = "h")
        public int height;

        @JSONField(name = "language")
        @Nullable
        public String language;

        // 联网类型
        @JSONField(name = "connectiontype")
        public int connectionType;

        @JSONField(name = "ipv6")
        public String ipv6;

        @JSONField(name = "geo")
        @Nullable
        public Device.Geo geo;

        public static class DeviceIds {
            // OAID
            @JSONField(name = "oaid")
            public String oaid;

            // ANDROID_ID
            @JSONField(name = "android_id")
            public String androidId;

            @JSONField(name = "time_zone")
            @Nullable
            public String timeZone;

        }

        public static class Geo {
            /**
             * Coordinates are kept as strings, so they are written as JSON strings rather than
             * numbers.
             */
            @JSONField(name = "lat")
            public String lat;

            /**
             * Longitude is stored under the key long; the Java field is named lon because long is
             * a reserved word.
             */
            @JSONField(name = "long")
            public String lon;

            @JSONField(name = "country")
            public String country;
        }

        /**
         * Declared after the nested classes but still a Device field, serialized as didmd5.
         */
        @JSONField(name = "didmd5")
        public String didMd5;
    }

    /**
     * Request-level extension under ext. The Boolean flags are boxed and nullable so each can be
     * left unset, while buyerId has no nullable mark.
     */
    public static class BidRequestExt {
        // 是否支持开屏缩放
        @JSONField(name = "support_splash_zoomout")
        @Nullable
        public Boolean supportSplashZoomout;

        // SDK版本号
        @JSONField(name = "opensdk_ver")
        @Nullable
        public String opensdkVersion;

        // 买方ID
        @JSONField(name = "buyer_id")
        public String buyerId;

        // 是否支持H265
        @JSONField(name = "support_h265")
        @Nullable
        public Boolean supportH265;

        // 是否安装微信
        @JSONField(name = "wx_installed")
        @Nullable
        public Boolean wxInstalled;
    }
}
