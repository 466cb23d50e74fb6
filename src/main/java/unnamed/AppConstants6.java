/*
 * Collects the program's shared constants as fields of one interface and many nested interfaces;
 * there are no methods. Each int field is a compile-time constant, so the compiler copies its
 * value into every class that uses it, and changing a number means recompiling those classes. Each
 * String field instead gets its value by calling StringDecoder.decode when its interface is first
 * initialized, so readers fetch it at run time. The same small numbers repeat across groups, so a
 * bare int does not tell which group it came from.
 */
package unnamed;

import java.io.File;

/**
 * Interface fields are implicitly public, static and final, and nested interfaces are implicitly
 * static, so code reads these values as AppConstants6.X or AppConstants6.Group.X with no instance.
 * A class that implements both this interface and a nested one sees two STRING_1 fields and must
 * qualify the name.
 */
public interface AppConstants6 {

    /**
     * This runs once, in order with the other fields, when AppConstants6 is initialized. If decode
     * throws, the JVM raises ExceptionInInitializerError, and any later access to this interface
     * fails with NoClassDefFoundError.
     */
    String STRING_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String STRING_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * File.separator depends on the platform, for example "/" on Unix-like systems and "\" on
     * Windows. It is read when this interface is initialized, not copied in at compile time.
     */
    String SEPARATOR = File.separator;

    /**
     * Each nested interface is initialized on its own. Reading ConfigKeys.STRING_1 runs only the
     * two decode calls below, not the ones in the outer interface.
     */
    interface ConfigKeys {
        String STRING_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface PreferenceKeys {
        String STRING_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Both values are single bits, so they can be OR-combined without clashing: 1 | 2 gives 3.
     */
    interface ModeFlags {
        int VALUE_2 = 2;
        int VALUE_1 = 1;
    }

    /**
     * Unlike the values in ModeFlags, VALUE_3 equals VALUE_1 | VALUE_2. Code that treats these as
     * bits cannot tell 3 apart from both of the others set together.
     */
    interface ScanFlags {
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }

    interface SingleFlag {
        int VALUE_1 = 1;
    }

    interface StepCodes {
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }

    interface LevelCodes {
        int VALUE_5 = 5;
        int VALUE_2 = 2;
        int VALUE_6 = 6;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
        int VALUE_9 = 9;
    }

    /**
     * The values are not a plain sequence: 12 equals 8 | 4, so a bitwise test for 8 also matches
     * 12.
     */
    interface PriorityCodes {
        int VALUE_8 = 8;
        int VALUE_2 = 2;
        int VALUE_12 = 12;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }

    interface StateCodes {
        int VALUE_5 = 5;
        int VALUE_2 = 2;
        int VALUE_6 = 6;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
        int VALUE_12 = 12;
    }

    interface ModeCodes {
        int VALUE_9 = 9;
        int VALUE_2 = 2;
        int VALUE_10 = 10;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
        int VALUE_8 = 8;
    }

    /**
     * 1, 2 and 4 each take a separate bit. A combination such as 1 | 4 = 5 can be tested member by
     * member with (flags & VALUE_4) != 0.
     */
    interface SortFlags {
        int VALUE_2 = 2;
        int VALUE_4 = 4;
        int VALUE_1 = 1;
    }

    interface FilterCodes {
        int VALUE_9 = 9;
        int VALUE_2 = 2;
        int VALUE_12 = 12;
        int VALUE_8 = 8;
        int VALUE_4 = 4;
        int VALUE_1 = 1;
    }

    interface RetryCodes {
        @Deprecated
        int VALUE_MINUS_1 = -1;
        int VALUE_2 = 2;
        int VALUE_5 = 5;
        int VALUE_1 = 1;
    }

    interface ErrorCodes {
        int VALUE_8 = 8;
        int VALUE_2 = 2;
        int VALUE_9 = 9;
        int VALUE_5 = 5;
        int VALUE_4 = 4;
        int VALUE_1 = 1;
        int VALUE_12 = 12;
    }

    interface LimitCodes {
        int VALUE_6 = 6;
        int VALUE_8 = 8;
        int VALUE_1 = 1;
    }

    /**
     * These have the same values as SortFlags. Because the constants are inlined as plain ints,
     * the compiler cannot stop a value from one group being passed where the other is expected.
     */
    interface ViewFlags {
        int VALUE_2 = 2;
        int VALUE_4 = 4;
        int VALUE_1 = 1;
    }

    interface TypeCodes {
        int VALUE_5 = 5;
        int VALUE_2 = 2;
        int VALUE_6 = 6;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
        int VALUE_7 = 7;
    }

    interface MessageKeys {
        String STRING_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface HeaderKeys {
        String STRING_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The values run from 1 to 4 with no gaps, and VALUE_3 is the same as VALUE_1 | VALUE_2, so
     * these work as codes that are compared with ==, not as bits.
     */
    interface AccessFlags {
        int VALUE_2 = 2;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }

    /**
     * VALUE_0 is also the default value of any int field or array element, so a slot that was
     * never assigned reads as VALUE_0.
     */
    interface ToggleFlags {
        int VALUE_1 = 1;
        int VALUE_0 = 0;
    }

    interface EnabledFlag {
        int VALUE_1 = 1;
    }

    interface VisibleFlag {
        int VALUE_1 = 1;
    }

    interface ActionCodes {
        int VALUE_2 = 2;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }

    interface EventCodes {
        int VALUE_5 = 5;
        int VALUE_2 = 2;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }

    interface ResultCodes {
        int VALUE_2 = 2;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }

    interface StatusCodes {
        int VALUE_5 = 5;
        int VALUE_2 = 2;
        int VALUE_6 = 6;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }

    interface CodeFlags {
        int VALUE_2 = 2;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }

    /**
     * The values run from 1 to 11 with 8 missing, so a range check of 1 to 11 lets 8 through even
     * though no field here has that value.
     */
    interface ExtendedCodes {
        int VALUE_11 = 11;
        int VALUE_5 = 5;
        int VALUE_2 = 2;
        int VALUE_6 = 6;
        int VALUE_4 = 4;
        int VALUE_10 = 10;
        int VALUE_3 = 3;
        int VALUE_9 = 9;
        int VALUE_1 = 1;
        int VALUE_7 = 7;
    }

    interface KindFlags {
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }

    interface LayoutCodes {
        int VALUE_5 = 5;
        int VALUE_2 = 2;
        int VALUE_7 = 7;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
        int VALUE_6 = 6;
    }

    interface ContentCodes {
        int VALUE_5 = 5;
        int VALUE_2 = 2;
        int VALUE_6 = 6;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }

    interface BufferCodes {
        int VALUE_5 = 5;
        int VALUE_2 = 2;
        int VALUE_6 = 6;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }

    interface SizeCodes {
        int VALUE_5 = 5;
        int VALUE_2 = 2;
        int VALUE_6 = 6;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }

    interface PositionCodes {
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }

    interface DirectionCodes {
        int VALUE_2 = 2;
        int VALUE_1 = 1;
    }

    interface ColorCodes {
        int VALUE_5 = 5;
        int VALUE_2 = 2;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }

    interface DetailedCodes {
        int VALUE_9 = 9;
        int VALUE_10 = 10;
        @Deprecated
        int VALUE_5 = 5;
        int VALUE_2 = 2;
        int VALUE_5_ALT = 5;
        int VALUE_4 = 4;
        int VALUE_11 = 11;
        int VALUE_8 = 8;
        @Deprecated
        int VALUE_3 = 3;
        @Deprecated
        int VALUE_7 = 7;
        int VALUE_1 = 1;
        int VALUE_6 = 6;
    }

    /**
     * This group has no 1, so its values run from 2 to 15. The deprecated 7 and 9 still hold their
     * numbers, so new values cannot reuse them without clashing with code already compiled against
     * them.
     */
    interface ExtraCodes {
        int VALUE_15 = 15;
        int VALUE_11 = 11;
        int VALUE_12 = 12;
        int VALUE_5 = 5;
        int VALUE_3 = 3;
        int VALUE_6 = 6;
        int VALUE_14 = 14;
        int VALUE_4 = 4;
        int VALUE_13 = 13;
        int VALUE_10 = 10;
        @Deprecated
        int VALUE_9 = 9;
        int VALUE_8 = 8;
        int VALUE_2 = 2;
        @Deprecated
        int VALUE_7 = 7;
    }

    /**
     * The 18 values are spread between 1 and 27 with gaps. For example, 3 and 9 fall inside that
     * range but are not defined here, so a range check alone does not show that a value belongs to
     * this group.
     */
    interface OffsetCodes {
        int VALUE_21 = 21;
        int VALUE_15 = 15;
        int VALUE_25 = 25;
        int VALUE_16 = 16;
        int VALUE_6 = 6;
        int VALUE_23 = 23;
        int VALUE_2 = 2;
        int VALUE_7 = 7;
        int VALUE_20 = 20;
        int VALUE_5 = 5;
        int VALUE_17 = 17;
        int VALUE_12 = 12;
        int VALUE_26 = 26;
        int VALUE_4 = 4;
        int VALUE_8 = 8;
        int VALUE_1 = 1;
        int VALUE_27 = 27;
        int VALUE_22 = 22;
    }

    /**
     * The 12 values lie between 3 and 23 and are not contiguous, so treating them as dense indexes
     * into an array of 12 entries would go out of bounds.
     */
    interface IndexCodes {
        int VALUE_12 = 12;
        int VALUE_13 = 13;
        int VALUE_8 = 8;
        int VALUE_5 = 5;
        int VALUE_22 = 22;
        int VALUE_7 = 7;
        int VALUE_23 = 23;
        int VALUE_11 = 11;
        int VALUE_6 = 6;
        int VALUE_10 = 10;
        int VALUE_3 = 3;
        int VALUE_9 = 9;
    }

    /**
     * The first read of any field here runs all 24 decode calls, in order. That includes the
     * deprecated STRING_3, which is computed even if nothing reads it.
     */
    interface NameKeys {
        String STRING_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        @Deprecated
        String STRING_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_18 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_19 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_21 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_22 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_23 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_24 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface PathKeys {
        String STRING_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface UrlKeys {
        String STRING_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * All 18 decode calls run together when any TokenKeys field is first read. A failure in one of
     * them makes every field in this interface unreachable afterwards.
     */
    interface TokenKeys {
        String STRING_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
