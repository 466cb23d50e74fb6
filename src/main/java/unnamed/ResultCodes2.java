/*
 * Groups integer constants by role; each name spells out its own value, and no value appears in
 * more than one group.
 */
package unnamed;

/**
 * 结果代码常量
 */
public interface ResultCodes2 {

    /**
     * Interface fields are implicitly public static final, so these values are inlined into
     * callers at compile time.
     */
    int value51 = 51;
    int value55 = 55;
    int value0 = 0;

    /**
     * 广告类型代码
     */
    interface AdTypeCodes {
        /**
         * These values leave gaps, such as 10 and 11, which belong to ViewIdCodes, so numeric
         * ranges cannot tell the groups apart.
         */
        int value5 = 5;
        int value6 = 6;
        int value7 = 7;
        int value8 = 8;
        int value9 = 9;
        int value16 = 16;
        int value17 = 17;
        int value18 = 18;
        int value19 = 19;
        int value20 = 20;
        int value25 = 25;
        int value26 = 26;
        int value33 = 33;
        int value50 = 50;
    }

    /**
     * 视图ID代码
     */
    interface ViewIdCodes {
        int value1 = 1;
        int value2 = 2;
        int value3 = 3;
        int value4 = 4;
        int value10 = 10;
        int value11 = 11;
        int value13 = 13;
        int value14 = 14;
        int value15 = 15;
        int value21 = 21;
        int value22 = 22;
        int value23 = 23;
        int value24 = 24;
        int value34 = 34;
        int value35 = 35;
        int value36 = 36;
        int value37 = 37;
        int value38 = 38;
        int value39 = 39;
        int value40 = 40;
        int value41 = 41;
        int value42 = 42;
        int value43 = 43;
        int value44 = 44;
        int value45 = 45;
        int value46 = 46;
        int value47 = 47;
        int value48 = 48;
        int value49 = 49;
        int value56 = 56;
        int value57 = 57;
    }

    /**
     * 状态代码
     */
    interface StatusCodes {
        /**
         * The status values 52 to 54 sit between the top-level 51 and 55.
         */
        int value52 = 52;
        int value53 = 53;
        int value54 = 54;
    }
}
