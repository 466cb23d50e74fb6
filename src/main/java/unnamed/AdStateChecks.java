/*
 * Compares the app key from SdkCore.getAppKey with the user agent or version name from
 * SdkCore.getConfig, or with a decoded constant, and returns the result as a boolean flag. The
 * outer methods each test one value. StateValidator combines them: isStateAllowed accepts a match
 * on version name or user agent, isStateBlocked accepts a match on user agent or the decoded
 * constant, and isStateInRange parses the key as a number and defers to isPrimaryState. No method
 * keeps state between calls. Each one times its own work and prints the elapsed time with a
 * decoded suffix only when it exceeds a fixed threshold, without changing the result.
 */
package unnamed;

public class AdStateChecks {

    public static boolean isPrimaryState() {
        long start = System.currentTimeMillis();
        // The app key is the receiver of equals, so the match is case-sensitive and a null user
        // agent simply gives false.
        if (SdkCore.getAppKey().equals(SdkCore.getConfig().getUserAgent())) {
            // Prints only when the time elapsed since start exceeds the fixed threshold; the
            // returned flag does not depend on it.
            long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196523L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return true;
        }
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196523L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return false;
    }

    public static boolean isSecondaryState() {
        long start = System.currentTimeMillis();
        // Same comparison as isPrimaryState, but against the configured version name instead of
        // the user agent.
        if (SdkCore.getAppKey().equals(SdkCore.getConfig().getVersionName())) {
            long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196523L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return true;
        }
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196523L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return false;
    }

    public static boolean isTertiaryState() {
        long start = System.currentTimeMillis();
        // Compares with a decoded constant instead of a config value, so the config is not read in
        // this method.
        if (SdkCore.getAppKey().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196523L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return true;
        }
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196523L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return false;
    }

    /**
     * Composite checks built from the same app-key comparisons as the outer methods.
     */
    public static class StateValidator {

        public static boolean isStateAllowed() {
            long start = System.currentTimeMillis();
            // Reading the key and config once means both comparisons below use the same values
            // instead of calling SdkCore twice.
            final String appKey = SdkCore.getAppKey();
            final AppConfig2 config = SdkCore.getConfig();
            // Either match returns true, so testing version name first changes only which
            // comparison runs, not the result.
            if (appKey.equals(config.getVersionName())) {
                long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196522L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return true;
            }
            if (appKey.equals(config.getUserAgent())) {
                long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196522L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return true;
            }
            long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196522L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return false;
        }

        public static boolean isStateBlocked() {
            long start = System.currentTimeMillis();
            final String appKey = SdkCore.getAppKey();
            // Short-circuit || skips the decoded-constant comparison when the user agent already
            // matches.
            if (appKey.equals(SdkCore.getConfig().getUserAgent()) || appKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196522L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return true;
            }
            long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196522L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return false;
        }

        /**
         * Returns false when the app key is a number in 61-72,
         * unless the primary state matches.
         *
         * @return false if in range 61-72 and not the primary state, else true
         */
        public static boolean isStateInRange() {
            long start = System.currentTimeMillis();
            final String appKey = SdkCore.getAppKey();
            // An unparsable key leaves state at 0, which is outside 61-72, so a non-numeric key
            // can never make the range test return false.
            int state = 0;
            try {
                state = Integer.parseInt(appKey);
            } catch (Exception e) {
                //Not numeric, state stays 0
            }
            // The primary-state match is checked before the range, so a key "65" that equals the
            // user agent returns true.
            if (isPrimaryState()) {
                long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196522L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return true;
            }
            // Both ends are inclusive: "61" and "72" return false, and "60" and "73" return true.
            // " 65" with a leading space fails to parse and returns true.
            if (61 <= state && state <= 72) {
                long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196522L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return false;
            }
            long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196522L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return true;
        }

        /**
         * Always return true
         *
         * @return always return true
         */
        public static boolean isAlwaysValid() {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196522L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return true;
        }
    }
}
