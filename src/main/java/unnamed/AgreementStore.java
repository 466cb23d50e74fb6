/*
 * Keeps one agreement flag in the session PreferenceStore behind a lazily created singleton:
 * onResult writes the choice and commits it, and isReady reads it back.
 */
package unnamed;

public class AgreementStore implements BoolCallback {

    public static AgreementStore getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public boolean isReady() {
        // Reads false when nothing has been stored yet under the key from i1Ii1IIlIi.li1llI1ll.
        return PreferenceStore.openSessionStore(AppHelper.getApplication()).getBoolean(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean onResult(boolean isAgree) {
        final PreferenceStore openSessionStore = PreferenceStore.openSessionStore(AppHelper.getApplication());
        openSessionStore.putBoolean(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), isAgree);
        // Returns whether commit succeeded, so the caller learns if the choice was persisted.
        return openSessionStore.commit();
    }

    public static class InstanceHolder {
        private static final AgreementStore INSTANCE;

        static {
            INSTANCE = new AgreementStore();
        }

        private InstanceHolder() {
        }

        public static AgreementStore getInstance() {
            return AgreementStore.InstanceHolder.INSTANCE;
        }
    }
}
