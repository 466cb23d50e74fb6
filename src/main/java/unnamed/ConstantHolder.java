/*
 * Two pairs of flag constants, each with 1 for on and 0 for off.
 */
package unnamed;

public class ConstantHolder {

    public interface ToggleStates {
        int ON = 0x1;
        int OFF = 0x0;
    }

    public interface ModeStates {
        int ON = 0x1;
        int OFF = 0x0;
    }
}
