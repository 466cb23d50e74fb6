/*
 * Groups String values into a top-level interface and eight nested interfaces, seven of which hold
 * one further inner interface. Every value comes from a call to StringDecoder.decode with two byte
 * arrays, so none of these fields is a compile-time constant. The JVM runs the calls when the
 * declaring interface is first initialized, and code that reads a field loads it from that
 * interface rather than having the text copied in at compile time. Each nested interface is
 * initialized on its own, so using one group does not run the decode calls of another.
 */
package unnamed;

// Constants whose values are decoded from byte arrays when each interface is initialized.
public interface StringConstants4 {

  /**
   * These three calls run in textual order when StringConstants4 is initialized. If decode throws,
   * initialization fails with ExceptionInInitializerError, and later uses of the interface get
   * NoClassDefFoundError.
   */
  String FIELD_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
  String FIELD_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
  String FIELD_3 = StringDecoder.decode(new byte[]{}, new byte[]{});

  /**
   * Reading NestedStringsA.FIELD_1 initializes only NestedStringsA, not StringConstants4 or
   * NestedStringsAInner, so each level runs its own decode calls on its first use.
   */
  interface NestedStringsA {

    String FIELD_1 = StringDecoder.decode(new byte[]{}, new byte[]{});

    interface NestedStringsAInner {

      /**
       * Inside NestedStringsAInner the simple name FIELD_1 means this field and hides
       * NestedStringsA.FIELD_1 and StringConstants4.FIELD_1. Code elsewhere needs the qualified
       * path to reach the intended one.
       */
      String FIELD_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
  }


  interface NestedStringsB {

    /**
     * This reuses the name FIELD_1 but is a separate field. That is legal because each interface
     * is its own scope.
     */
    String FIELD_1 = StringDecoder.decode(new byte[]{}, new byte[]{});

    interface NestedStringsBInner {

      /**
       * The first read of any of these three fields decodes all three.
       */
      String FIELD_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
  }

  interface NestedStringsC {

    /**
     * This field is decoded only when NestedStringsC itself is first used, independently of
     * NestedStringsCInner below.
     */
    String FIELD_1 = StringDecoder.decode(new byte[]{}, new byte[]{});

    interface NestedStringsCInner {

      String FIELD_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
  }

  interface NestedStringsD {

    String FIELD_1 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The first access to any one of these eight fields runs all eight decode calls, in order from
     * FIELD_1 to FIELD_8.
     */
    interface NestedStringsDInner {

      String FIELD_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
  }

  interface NestedStringsE {

    /**
     * Splitting the arguments over two lines changes nothing; this is a single call like the
     * others.
     */
    String FIELD_1 = StringDecoder.decode(new byte[]{},
        new byte[]{});

    interface NestedStringsEInner {

      String FIELD_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
  }

  interface NestedStringsF {

    String FIELD_1 = StringDecoder.decode(new byte[]{},
        new byte[]{});

    /**
     * NestedStringsFInner holds fifty-four fields. The first read of any of them runs all
     * fifty-four decode calls and allocates 108 new arrays, making this the heaviest
     * initialization here. A failure in any one call leaves the whole interface unusable.
     */
    interface NestedStringsFInner {

      String FIELD_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_16 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_17 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_18 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_19 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_20 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_21 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_22 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_23 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_24 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_25 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_26 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_27 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_28 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_29 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_30 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_31 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_32 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_33 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_34 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_35 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_36 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_37 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_38 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_39 = StringDecoder.decode(new byte[]{}, new byte[]{});
      /**
       * Adding or reordering fields here only changes the decode order; each name is still bound
       * to its own call.
       */
      String FIELD_40 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_41 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_42 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_43 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_44 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_45 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_46 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_47 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_48 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_49 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_50 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_51 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_52 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_53 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_54 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
  }

  interface NestedStringsG {

    String FIELD_1 = StringDecoder.decode(new byte[]{},
        new byte[]{});

    /**
     * The first access to any of these four fields decodes all four.
     */
    interface NestedStringsGInner {

      String FIELD_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String FIELD_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
  }

  /**
   * NestedStringsH has no inner interface. Reading any one of its three fields triggers
   * initialization, which decodes all three.
   */
  interface NestedStringsH {

    String FIELD_1 = StringDecoder.decode(new byte[]{},
        new byte[]{});
    /**
     * This runs after FIELD_1 and before FIELD_3 during the same initialization of NestedStringsH.
     */
    String FIELD_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String FIELD_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
  }
}
