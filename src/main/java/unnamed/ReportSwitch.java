/*
 * Holds the read-time report switch in a single eagerly made instance; the switch starts enabled
 * and this class has no setter for it.
 */
package unnamed;

/**
 * The switch of the read-time report (ReadDurationTimer sends its seconds only while it is on).
 */
public class ReportSwitch {
    private static final ReportSwitch INSTANCE = new ReportSwitch();

    private boolean enabled = true;

    private ReportSwitch() {
    }

    public static ReportSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
