/*
 * Groups shared constants into nested interfaces. Each key name and the title label is a String
 * computed once by StringDecoder.decode when its interface is first initialized, since these are
 * not compile-time constants. The modes are plain int literals.
 */
package unnamed;

public interface Constants2 {


    // ==================== 键名 ====================
    interface Keys {
        String KEY_1 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_6 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // ==================== 标签 ====================
    interface Labels {
        String TITLE = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    // ==================== 模式 ====================
    interface Modes {
        /**
         * Modes are the distinct values 0, 1 and 2, and MODE_NONE equals the default of any unset
         * int field.
         */
        int MODE_NONE = 0;
        int MODE_FIRST = 1;
        int MODE_SECOND = 2;
    }
}
