/*
 * Installs a crash reporter that a default SharedPreferences switch turns on and off. init stores
 * the context and registers this object as a preference listener. If the switch reads true, which
 * is its default when unset, init configures the shared CrashReporter2 instance with a report URI,
 * notification interaction mode and empty extras, then installs it. Later changes to the switch
 * either run setup again or restore the default exception handler. init must therefore run before
 * any change can reach the listener.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.basis.crashreport.ReportingInteractionMode;

public class CrashReporter implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String logTag = StringDecoder.decode(new byte[]{}
            ,
            new byte[]{});

    public static final String reportUrlBase = StringDecoder.decode(new byte[]{}
            ,
            new byte[]{});

    public static final String reportUriPrefix = StringDecoder.decode(new byte[]{}
            ,
            new byte[]{});

    public static final String interactionModeKey = StringDecoder.decode(new byte[]{}
            ,
            new byte[]{});

    public static final String startupKey = StringDecoder.decode(new byte[]{}
            ,
            new byte[]{});

    public static final String reportTagKey = StringDecoder.decode(new byte[]{}
            ,
            new byte[]{});

    public static final String reportCountKey = StringDecoder.decode(new byte[]{}
            ,
            new byte[]{});

    public static final String reportSourceKey = StringDecoder.decode(new byte[]{}
            ,
            new byte[]{});

    public static final String reportFlagKey = StringDecoder.decode(new byte[]{}
            ,
            new byte[]{});

    public static final String reportTypeKey = StringDecoder.decode(new byte[]{}
            ,
            new byte[]{});

    public static final String reportPolicyKey = StringDecoder.decode(new byte[]{}
            ,
            new byte[]{});



    /**
     * Preference key for the on/off switch; init and the change listener both read it with a
     * default of true.
     */
    private static final String reportEnabledKey = StringDecoder.decode(new byte[]{}
            ,
            new byte[]{});


    /**
     * Set only by init; setupReporter reads it, so setup must not run before init.
     */
    private Context appContext = null;
    public SharedPreferences preferences = null;

    private void setupReporter() {
        LogHelper.logDebug(logTag,
                StringDecoder.decode(new byte[]{}
                        ,
                        new byte[]{}) + appContext.getPackageName() + StringDecoder.decode(new byte[]{}
                        ,
                        new byte[]{}));

        // Configures the singleton builder from overridable getters, so a subclass can change the
        // URI, mode or extras without touching this method.
        CrashReporter2 builder = CrashReporter2.getInstance();
        builder.setReportUri(getReportUri());
        builder.setInteractionMode(getInteractionMode());

        builder.setExtras(getExtras());
        CrashReporter2.setContext(builder, appContext.getApplicationContext());
        builder.install(appContext.getApplicationContext());
    }

    public String getReportUrl() {
        return StringDecoder.decode(new byte[]{}
                ,
                new byte[]{});
    }




    /**
     * Sets up reporting at startup from the stored switch value.
     */
    public void init(Context context) {
        appContext = context;

        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Registered before the flag is read so that later toggles reach
        // onSharedPreferenceChanged; nothing here unregisters it.
        preferences.registerOnSharedPreferenceChangeListener(this);
        // Starts as false, so an exception while reading leaves reporting off. For example,
        // getBoolean throws ClassCastException when a non-boolean value is stored under the key.
        boolean reportEnabled = false;
        try {
            reportEnabled = preferences.getBoolean(reportEnabledKey, true);
        } catch (Exception ignored) {
        }
        if (reportEnabled) {
            setupReporter();
        } else {
            LogHelper.logDebug(logTag,
                    StringDecoder.decode(new byte[]{}
                            ,
                            new byte[]{}) + appContext.getPackageName() + StringDecoder.decode(new byte[]{}
                            ,
                            new byte[]{}));
        }
    }

    public ReportingInteractionMode getInteractionMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }

    /**
     * Concatenates three decoded pieces: a prefix, getReportUrl(), and a suffix. Overriding
     * getReportUrl changes only the middle piece.
     */
    public Uri getReportUri() {
        String uri = StringDecoder.decode(new byte[]{}
                ,
                new byte[]{});
        return
                Uri.parse(uri + getReportUrl() + StringDecoder.decode(new byte[]{}
                        ,
                        new byte[]{}));
    }


    public Bundle getExtras() {
        return new Bundle();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes to any other preference key are ignored.
        if (reportEnabledKey.equals(key)) {
            // Same fallback as init: if the read fails, reporting counts as disabled, which here
            // restores the default handler.
            Boolean enabled = Boolean.FALSE;
            try {
                enabled = preferences.getBoolean(reportEnabledKey, true);
            } catch (Exception ignored) {
            }
            if (enabled) {
                setupReporter();
            } else {
                CrashReporter2 builder = CrashReporter2.getInstance();
                builder.restoreDefaultHandler();
            }
        }
    }
}
