/*
 * Default settings: the timeout is the no-value sentinel and the name is empty.
 */
package unnamed;

public class DefaultAdSettings extends AdSettings {
    public long getDefaultTimeout() {
        return AppConstants3.NO_VALUE_SENTINEL;
    }

    public String getDefaultName() {
        return "";
    }
}
