/*
 * Holds a global boolean switch fixed to true and a set of integer mode constants.
 */
package unnamed;

public class FeatureConfig {

    public final static boolean enabled = true;

    /**
     * 模式常量
     */
    public interface Modes {
        int ModeZERO = 0;
        int ModeFive = 5;
        int modeSix = 6;
        int modeSeven = 7;
    }

}
