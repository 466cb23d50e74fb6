/*
 * Holds shared ad constants: an SDK version number, a debug flag, and three strings built once at
 * class load by StringDecoder.decode.
 */
package unnamed;

/**
 * 广告相关常量类，包含广告SDK相关的常量值
 */
public final class AdConstants4 {

    /** 广告SDK版本号 */
    public static final int SDK_VERSION_CODE = 30042;

    /**
     * 是否开启调试模式
     */
    public static final boolean DEBUG = false;

    public static final String KEY_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
}
