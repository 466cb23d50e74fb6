/*
 * Persists one on/off setting in a SharedPrefs store opened on SdkCore's application. isEnabled
 * reads the setting and returns true when nothing has been stored yet; setEnabled writes it.
 */
package unnamed;

public class PrivacyToggle {

    /**
     * Opened in the constructor, so SdkCore.getApplication must already have an application when a
     * PrivacyToggle is built.
     */
    private final SharedPrefs settings;

    public PrivacyToggle() {
        settings = new SharedPrefs(SdkCore.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        // With default true, the setting reads as on until setEnabled has stored a value.
        boolean result = settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196529L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196529L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
