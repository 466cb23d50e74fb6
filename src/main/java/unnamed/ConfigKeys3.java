/*
 * Holds shared constants: eighteen string keys and six integer codes. Each string key comes from
 * one StringDecoder.decode call on two byte arrays, run once when the class is first loaded, so
 * every reader sees the same instance afterwards. The int fields are compile-time constants that
 * Java inlines into the classes that use them, so changing a value needs those callers recompiled.
 */
package unnamed;

/**
 * 公共常量配置 3
 */
public class ConfigKeys3 {

    /**
     * Static fields initialize top to bottom. An exception thrown by decode here would fail class
     * initialization, and every later use of ConfigKeys3 would then throw.
     */
    public static final String ACTION_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String PAYLOAD_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String EXTRA_KEY_01 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String EXTRA_KEY_02 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String EXTRA_KEY_03 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String EXTRA_KEY_04 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String EXTRA_KEY_05 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String EXTRA_KEY_06 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String EXTRA_KEY_07 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String EXTRA_KEY_08 = StringDecoder.decode(new byte[]{}, new byte[]{});

     public static final String EXTRA_KEY_09 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String EXTRA_KEY_10 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String EXTRA_KEY_11 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String EXTRA_KEY_12 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String EXTRA_KEY_13 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String EXTRA_KEY_14 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String EXTRA_KEY_15 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String EXTRA_KEY_16 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * This is the only negative code. The five positive codes (503, 507, 506, 515, 701) are all
     * distinct, so a single switch over any of these values can tell each case apart.
     */
    public static final int ERROR_CODE_DEFAULT = -500;

    public static final int RESULT_CODE_CANCEL = 503;

    public static final int RESULT_CODE_FAIL = 507;

    public static final int REQUEST_CODE_LINK = 506;

    public static final int REQUEST_CODE_WEB = 515;

    public static final int REQUEST_CODE_APP = 701;

}
