/*
 * Holds string values, each computed by passing two byte arrays to StringDecoder.decode, plus a
 * nested Keys interface that holds two more values computed the same way.
 */
package unnamed;

/**
 * Holds nothing but static fields: every value is computed in the static initializer, in
 * declaration order, when the class is first initialized, for example on the first read of any
 * field, so all sixty-two decode calls run together at that point.
 */
public class StringConstants2
{
    /**
     * If StringDecoder.decode throws for any field, class initialization fails with
     * ExceptionInInitializerError and later accesses get NoClassDefFoundError, so one failing
     * entry makes every field in this class unusable.
     */
    public  static final  String STRING_01 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_02 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_03 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_04 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_05 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_06 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_07 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_08 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_09 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_10 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_11 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_12 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_13 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_14 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_15 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_16 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_17 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_18 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_19 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_20 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_21 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_22 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_23 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_24 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_25 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_26 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_27 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_28 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_29 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_30 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_31 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_32 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_33 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_34 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_35 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_36 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_37 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_38 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_39 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_40 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_41 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_42 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_43 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_44 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_45 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_46 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_47 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_48 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_49 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static final  String STRING_50 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    /**
     * STRING_01 through STRING_51 are final, so their references cannot change after class
     * initialization.
     */
    public  static final  String STRING_51 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    /**
     * From here through STRING_62 the fields are not final: any code can assign a new value at
     * runtime, reads see whatever was last assigned, and without synchronization another thread
     * may keep seeing an older value.
     */
    public  static  String STRING_52 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static  String STRING_53 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static  String STRING_54 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static  String STRING_55 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static  String STRING_56 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static  String STRING_57 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static  String STRING_58 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static  String STRING_59 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static  String STRING_60 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static  String STRING_61 = StringDecoder.decode(new byte[] {},
           new byte[] {});

    public  static  String STRING_62 = StringDecoder.decode(new byte[] {},
           new byte[] {});



    /**
     * Keys is a separate type with its own static initializer; its fields are implicitly public,
     * static and final, and decoding for them runs on the first read of KEY_1 or KEY_2, whether or
     * not StringConstants2 itself has been initialized.
     */
    public interface  Keys
    {
        public  static  final  String KEY_1 = StringDecoder.decode(new byte[] {},
               new byte[] {});


        /**
         * KEY_2 is decoded after KEY_1 in the same initialization of Keys, so if decoding KEY_1
         * throws, KEY_2 is never assigned either.
         */
        public  static  final  String KEY_2 = StringDecoder.decode(new byte[] {},
               new byte[] {});

    }

}
