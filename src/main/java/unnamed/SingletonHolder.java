/*
 * Lazily creates one shared EventReporter7, using double-checked locking on a volatile field with
 * EventReporter7.class as the lock. The first getInstance call runs createInstance, which reads
 * SdkConfig2 from ModuleRegistry2. It then either instantiates the configured reporter class
 * reflectively or falls back to DefaultEventReporter.
 */
package unnamed;

public class SingletonHolder {
    /**
     * Volatile, so a thread that sees it non-null also sees a fully constructed reporter.
     */
    private static volatile EventReporter7 instance;
    public static EventReporter7 getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (EventReporter7.class) {
                    // Re-checked under the lock so two threads racing past the first check create
                    // only one reporter.
                    if (instance == null) {
                        createInstance();
                    }
                }
            }
            return instance;
        } finally {
            long j2 = System.currentTimeMillis() - currentTimeMillis;
            if (j2 > 1712487196632L) {
                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Uses the configured class when allowed and instantiable, otherwise the default reporter.
    private static void createInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        SdkConfig2 config = ModuleRegistry2.get(SdkConfig2.class);
        // With logging enabled, the default reporter is used even when a class is configured.
        if (config.isLogEnabled() || config.getEventReporterClass() == null) {
            instance = new DefaultEventReporter();
            long j = System.currentTimeMillis() - currentTimeMillis;
            if (j > 1712487196632L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        Class<? extends EventReporter7> reporterClass = config.getEventReporterClass();
        try {
            // Needs an accessible no-argument constructor; otherwise the catch below installs the
            // default.
            instance = reporterClass.newInstance();
            long j2 = System.currentTimeMillis() - currentTimeMillis;
            if (j2 > 1712487196632L) {
                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            instance = new DefaultEventReporter();
            long j3 = System.currentTimeMillis() - currentTimeMillis;
            if (j3 > 1712487196632L) {
                System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
