/*
 * Installs itself as the process-wide default uncaught-exception handler and turns each crash or
 * manually reported Throwable into a key=value report file. handleException fills the shared
 * reportProperties with package, Build, storage, memory and display values, the flattened
 * customData map and the full stack trace, then saveReportFile writes them through writeProperties
 * into a timestamped file under getReportDir. install must run before any crash, because
 * uncaughtException relies on the saved defaultHandler and the stored context. After a crash, the
 * process either passes to the previous handler (SILENT mode) or is restarted through
 * ProcessPhoenix. ReportSender runs processReportFile on its own thread, and deleteOldReports
 * clears matching files from the internal files directory.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;

import com.syvetor.basis.crashreport.ReportingInteractionMode;
import com.syvetor.basis.utils.ProcessPhoenix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class CrashReporter2 implements Thread.UncaughtExceptionHandler {

    /**
     * Created lazily by getInstance.
     */
    private static CrashReporter2 instance;
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Keys under which collectDeviceInfo stores each value in reportProperties, so each becomes
     * the left side of a key=value line in the report file.
     */
    private static final String versionNameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String versionCodeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sdkKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String packageNameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String filesDirKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String modelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String releaseKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String boardKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String brandKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String deviceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String displayKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String fingerprintKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String hostKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String buildIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String deviceModelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String productKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tagsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String buildTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String buildTypeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String userKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String freeStorageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String availableStorageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String customDataKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String stackTraceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Substrings that saveReportFile searches for in the stack trace; finding them sets the two
     * flags that make handleException skip onCrashReport.
     */
    private static final String crashMarkerOne = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String crashMarkerTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String crashMarkerThree = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String deviceIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String densityKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String maxMemoryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Public name pieces: filePrefix is added to a report file name only when a session id is set,
     * and allFilesAreReports also tests names against it.
     */
    public static final String reportPrefixKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sessionIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String filePrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String fileSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String extraFileSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Static, yet written through the instance method setReportUri; sendReport reads it, so it
     * must be set before a send.
     */
    private static Uri reportUri;
    /**
     * Handler that was active before install; uncaughtException passes the crash on to it in
     * SILENT mode.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Shared by every report and never cleared, so each key holds the value from its latest put,
     * and an entry added once, such as the session id, stays for all later reports.
     */
    private Properties reportProperties = new Properties();
    /**
     * Flattened into one string by buildCustomDataString each time a report is built, so changes
     * here show up in the next report.
     */
    public Map<String, String> customData = new HashMap<String, String>();
    private Context context;
    /**
     * Used by handleException when it gets a null mode, and by uncaughtException to choose between
     * the sleep, the previous handler and the restart.
     */
    private ReportingInteractionMode interactionMode = ReportingInteractionMode.SILENT;
    private Bundle extras = new Bundle();
    /**
     * Built on the first call to getReportDir and reused after that.
     */
    private String reportDir = null;
    /**
     * Reset at the start of each handleException and set only by saveReportFile, so they describe
     * the current trace alone.
     */
    private boolean hasCrashMarkerPair = false;
    private boolean hasNativeMarker = false;
    private static final int maxRetryCount = 5;

    /**
     * Synchronized so that two threads calling at once cannot each create a separate instance.
     */
    public static synchronized CrashReporter2 getInstance() {
        if (instance == null) {
            instance = new CrashReporter2();
        }

        return instance;
    }

    /**
     * Builds the path from the report dir, then filePrefix only if sessionIdKey is set, then a
     * fixed piece, the current millis and fileSuffix. For example, now=1700 without a session id
     * gives dir + piece + "1700" + suffix. It returns that path, or null after logging any
     * exception.
     */
    private String saveReportFile() {
        try {
            LogHelper.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long now = System.currentTimeMillis();

            String sessionId = reportProperties.getProperty(sessionIdKey);

            String reportFileName = getReportDir() + (sessionId != null ? filePrefix : "") + StringDecoder.decode(new byte[]{}, new byte[]{}) + now + fileSuffix;

            File reportFile = new File(reportFileName);

            // The file is opened in append mode, so a second report in the same millisecond is
            // added to the existing file instead of replacing it.
            FileOutputStream trace = new FileOutputStream(reportFile, true);


            LogHelper.logInfoWithArg(logTag, reportFileName, this);

            // handleException always puts this entry before calling, so it is not expected to be
            // null here; if it were, contains would throw and the catch below would return null.
            String stacktrace = reportProperties.getProperty(stackTraceKey);

            // The pair test takes precedence, and the third marker is checked only when the pair
            // is not both present, so at most one flag is set here.
            if (stacktrace.contains(crashMarkerOne) && stacktrace.contains(crashMarkerTwo)) {
                hasCrashMarkerPair = true;
            } else if (stacktrace.contains(crashMarkerThree)) {
                hasNativeMarker = true;
            }

            // replaceAll treats its first argument as a regular expression, not a literal.
            stacktrace = stacktrace.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n");

            reportProperties.setProperty(stackTraceKey, stacktrace);
            writeProperties(trace, reportProperties);

            trace.flush();
            trace.close();
            return reportFileName;
        } catch (Exception e) {
            LogHelper.logErrorWithThrowable(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        return null;
    }

    /**
     * Reads the report text at filePath and takes the file name as the last segment of the path
     * parsed as a Uri; reached from ReportSender.run through delegateProcessReportFile.
     */
    private void processReportFile(Context context, String filePath) {
        FileUtils3.readText(filePath);
        Uri.parse(filePath).getLastPathSegment();
    }

    /**
     * Total size of the data partition as block count times block size, both longs, so the product
     * does not wrap as an int would: 1,000,000 blocks of 4096 bytes give 4,096,000,000.
     */
    public static long getTotalStorageBytes() {
        android.os.StatFs stat = new android.os.StatFs(android.os.Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * Adds three fixed entries to the given properties, then posts all of them to reportUri
     * through HttpUtil. reportUri must have been set by setReportUri before this runs.
     */
    private static void sendReport(Context context, Properties crashProperties) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
        crashProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        crashProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        crashProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        URL reportURL = new URL(reportUri.toString());
        LogHelper.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + reportURL.toString());
        HttpUtil.post(crashProperties, reportURL);
    }

    /**
     * Counts only blocks available to the app, times block size, so it is at most the total from
     * getTotalStorageBytes.
     */
    public static long getAvailableStorageBytes() {
        android.os.StatFs stat = new android.os.StatFs(android.os.Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * Static accessor pair with getContext, used by the inner ReportSender to read and set the
     * enclosing reporter's context.
     */
    public static Context setContext(CrashReporter2 crashReporter2, Context context) {
        crashReporter2.context = context;
        return context;
    }

    /**
     * Each put overwrites the previous report's value for that key. If any step throws, collection
     * stops there and the error is logged, leaving earlier puts of this run and older values for
     * the remaining keys in place.
     */
    private void collectDeviceInfo(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            if (null != pi) {
                // Properties is a Hashtable and rejects null values, so a missing version name is
                // replaced with a fixed placeholder.
                String versionName = pi.versionName == null ?
                        StringDecoder.decode(new byte[]{}, new byte[]{}) : pi.versionName;
                reportProperties.put(versionNameKey, versionName);
                reportProperties.put(versionCodeKey, "" + pi.versionCode);
            } else {
                reportProperties.put(packageNameKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            reportProperties.put(packageNameKey, context.getPackageName());
            reportProperties.put(modelKey, Build.MODEL);
            reportProperties.put(releaseKey, Build.VERSION.RELEASE);
            reportProperties.put(boardKey, Build.BOARD);
            reportProperties.put(brandKey, Build.BRAND);
            reportProperties.put(deviceKey, Build.DEVICE);
            reportProperties.put(displayKey, Build.DISPLAY);
            reportProperties.put(fingerprintKey, Build.FINGERPRINT);
            reportProperties.put(hostKey, Build.HOST);
            reportProperties.put(buildIdKey, Build.ID);
            reportProperties.put(deviceModelKey, Build.MODEL);
            // The stored product value is Build.PRODUCT, two fixed pieces and the version code
            // looked up through AppSystemHelper, joined in that order.
            int versionCode = AppSystemHelper.getVersionCode(context, context.getPackageName());
            String product = Build.PRODUCT + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + versionCode;
            reportProperties.put(productKey, product);
            reportProperties.put(tagsKey, Build.TAGS);
            reportProperties.put(buildTimeKey, "" + Build.TIME);
            reportProperties.put(buildTypeKey, Build.TYPE);
            reportProperties.put(userKey, Build.USER);
            // Despite the key name, this entry holds the total partition size; the next entry
            // holds the space available to the app.
            reportProperties.put(freeStorageKey, "" + getTotalStorageBytes());
            reportProperties.put(availableStorageKey, "" + getAvailableStorageBytes());
            reportProperties.put(filesDirKey, context.getFilesDir().getAbsolutePath());

            // Uses the context field rather than the parameter; handleException passes that same
            // field, so the two match on that path.
            MemoryInfoHelper memoryHelper = new MemoryInfoHelper(this.context);
            String memoryInfo = memoryHelper.describeMemory();

            // Same Hashtable null rule as above: a null description is replaced with a
            // placeholder.
            if (null != memoryInfo) {
                reportProperties.put(deviceIdKey, memoryInfo);
            } else {
                reportProperties.put(deviceIdKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            reportProperties.put(densityKey, String.valueOf(context.getResources().getDisplayMetrics().density));

            // Maximum heap in whole MiB, truncated, followed by a fixed suffix; for example,
            // 268,435,456 bytes gives "256".
            String maxMemory = Integer.toString(
                    (int) (Runtime.getRuntime().maxMemory() / 1024 / 1024)) + StringDecoder.decode(new byte[]{}, new byte[]{});
            reportProperties.put(maxMemoryKey, maxMemory);
        } catch (Exception ex) {
            LogHelper.logErrorWithThrowable(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}), ex);
        }
    }

    /**
     * Writes a header line with the current date, then one key=value line per entry in hash-table
     * order. Values are not escaped as Properties.store would escape them, so line breaks in the
     * stack trace stay raw. Keys and values must be Strings or the casts throw ClassCastException.
     * The stream is flushed but not closed, so the caller keeps ownership of it.
     */
    public synchronized void writeProperties(OutputStream os, Properties properties) throws IOException {
        if (properties == null) {
            return;
        }

        // The separator comes from a system property, falling back to "\n" when that property is
        // absent.
        String lineSeparator = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (lineSeparator == null) {
            lineSeparator = "\n";
        }

        // One builder is reused for every entry and emptied with setLength(0) after each write.
        StringBuilder sb = new StringBuilder(200);
        // The charset name must be supported, otherwise the constructor throws
        // UnsupportedEncodingException before anything is written.
        OutputStreamWriter writer = new OutputStreamWriter(os, StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write(new Date().toString());
        writer.write(lineSeparator);

        for (Map.Entry<Object, Object> entry : properties.entrySet()) {
            sb.append((String) entry.getKey());
            sb.append('=');
            sb.append((String) entry.getValue());
            sb.append(lineSeparator);

            writer.write(sb.toString());
            sb.setLength(0);
        }
        writer.flush();
    }

    /**
     * Builds the directory once from the external storage root, fixed pieces and the app name from
     * SdkCore, creates it if missing and caches the string. The mkdirs result is not checked, so a
     * directory that cannot be created shows up later as a FileOutputStream failure in
     * saveReportFile.
     */
    private String getReportDir() {
        if (null == reportDir) {
            reportDir = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{});

            String appName = SdkCore.getAppName();
            reportDir += appName + StringDecoder.decode(new byte[]{}, new byte[]{});
            reportDir += StringDecoder.decode(new byte[]{}, new byte[]{});

            File reportDirFile = new File(reportDir);

            if (!reportDirFile.exists()) {
                reportDirFile.mkdirs();
            }
        }

        return reportDir;
    }

    /**
     * Writes the static field, so the value applies to every instance, not just this one.
     */
    public synchronized void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    /**
     * Fills reportProperties with device data, custom data and the stack trace, saves the file,
     * and calls onCrashReport only when no marker was found and the mode is TOAST or SILENT.
     */
    public void handleException(Throwable ex, ReportingInteractionMode reportingInteractionMode) {
        if (null == reportingInteractionMode) {
            reportingInteractionMode = interactionMode;
        }

        // A null throwable is replaced with a new Exception, so the report then shows the stack of
        // this call site.
        if (null == ex) {
            ex = new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        collectDeviceInfo(context);
        reportProperties.put(customDataKey, buildCustomDataString());

        StringWriter stacktrace = new StringWriter();
        PrintWriter pw = new PrintWriter(stacktrace);

        // PrintWriter.append writes "null" for a null message. printStackTrace already includes
        // the "Caused by" chain, and the loop below then prints each cause's trace once more on
        // its own.
        pw.append(ex.getMessage());
        ex.printStackTrace(pw);
        LogHelper.getStackTraceString(ex);

        Throwable cause = ex.getCause();

        while (null != cause) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        String stacktraceAsString = stacktrace.toString();

        reportProperties.put(stackTraceKey, stacktraceAsString);
        pw.close();

        // Cleared before saving so that flags from an earlier report cannot carry over into this
        // decision.
        hasCrashMarkerPair = false;
        hasNativeMarker = false;

        String reportFileName = saveReportFile();

        LogHelper.logInfoWithArg(logTag, reportFileName, this);

        // With NOTIFICATION mode or either flag set, nothing follows the save here.
        if (!hasCrashMarkerPair && !hasNativeMarker) {
            if (reportingInteractionMode == ReportingInteractionMode.TOAST || reportingInteractionMode == ReportingInteractionMode.SILENT) {
                onCrashReport(context, null);
            } else if (reportingInteractionMode == ReportingInteractionMode.NOTIFICATION) {

            }
        }
    }

    /**
     * Does nothing until install has stored a previous handler.
     */
    public void restoreDefaultHandler() {
        if (null != defaultHandler) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
    }

    /**
     * Has an empty body here; handleException calls it with a null file path.
     */
    public void onCrashReport(Context context, String filePath) {

    }

    /**
     * Joins each entry as key, a fixed separator, value and "\n" in hash-map order; an empty map
     * gives "". For example, {a=1} gives "a" + separator + "1\n".
     */
    private String buildCustomDataString() {
        String customDataString = "";
        for (Map.Entry<String, String> entry : customData.entrySet()) {
            customDataString += entry.getKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.getValue() + "\n";

        }

        return customDataString;
    }

    public void setInteractionMode(ReportingInteractionMode reportingInteractionMode) {
        this.interactionMode = reportingInteractionMode;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /**
     * The sender is started without setFilePath, so run passes its initial null path on to
     * processReportFile.
     */
    public void startReportThread() {
        ReportSender send = new ReportSender();
        send.start();
    }

    /**
     * Lists the app's internal files directory, not the external report dir used by
     * saveReportFile. Returns null before a context is set or when there is no files dir;
     * otherwise returns the names that end with a fixed suffix.
     */
    public String[] listReportFiles() {
        if (null == context) return null;

        File dir = context.getFilesDir();
        if (null == dir) return null;

        return dir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return null != name && name.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    /**
     * A later put with the same key replaces the earlier value.
     */
    public void putCustomData(String key, String value) {
        customData.put(key, value);
    }

    public void reportException(Throwable ex) {
        handleException(ex, interactionMode);
    }

    /**
     * The session id stored here is never removed, so this report and every later one gets
     * filePrefix in its file name.
     */
    public void reportSilently(Throwable ex) {
        reportProperties.put(sessionIdKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
        handleException(ex, ReportingInteractionMode.SILENT);
    }

    /**
     * Returns true for an empty array. A null array throws NullPointerException in the loop.
     */
    public boolean allFilesAreReports(String[] files) {
        for (String fileName : files) {
            if (!fileName.startsWith(filePrefix)) return false;
        }
        return true;
    }

    /**
     * The previous handler must be read before this reporter replaces it. Calling install a second
     * time would record this reporter itself as the previous handler.
     */
    public void install(Context context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        try {
            restoreDefaultHandler();
            reportException(e);
        } catch (Exception ex) {

        }

        // In TOAST mode the crashing thread waits 4000 ms before the handoff or restart below.
        if (interactionMode == ReportingInteractionMode.TOAST) {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e1) {
                LogHelper.logErrorWithThrowable(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}), e1);
            }
        }

        // Relies on install having stored a previous handler, which then receives the original
        // thread and throwable.
        if (interactionMode == ReportingInteractionMode.SILENT) {
            defaultHandler.uncaughtException(t, e);
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            try {
                // Loads the app label only to build the log message; a NameNotFoundException is
                // logged, and the finally block restarts the process either way.
                CharSequence name = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).loadLabel(context.getPackageManager());

                LogHelper.logErrorWithThrowable(logTag, name + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage(), e);
            } catch (PackageManager.NameNotFoundException e1) {
                LogHelper.logErrorWithThrowable(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}), e1);
            } finally {
                // Always restart the process after a non-silent crash
                LogHelper.logInfoWithArg(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid(), this);
                ProcessPhoenix.restart(context);

            }
        }

    }

    /**
     * Inner thread bound to the enclosing reporter; it reads and sets that reporter's context
     * through the static accessors.
     */
    public final class ReportSender extends Thread {

        private String fileName = null;
        private String filePath = null;

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        /**
         * Fills in the context only when none is set, so it never replaces one stored by install.
         */
        public void ensureContext(Context context) {
            if (null == getContext(CrashReporter2.this)) {
                setContext(CrashReporter2.this, context);
            }
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        @Override
        public void run() {
            // Any exception from processing is logged and dropped, so the thread ends normally.
            try {
                delegateProcessReportFile(CrashReporter2.this, getContext(CrashReporter2.this), filePath);
            } catch (Exception e) {
                LogHelper.logErrorWithArg(StringDecoder.decode(new byte[]{}, new byte[]{}), "", this);
            }
        }
    }

    public static Context getContext(CrashReporter2 crashReporter2) {
        return crashReporter2.context;
    }

    /**
     * Static bridge that lets ReportSender call the private processReportFile.
     */
    public static void delegateProcessReportFile(CrashReporter2 crashReporter2, Context context, String filePath) {
        crashReporter2.processReportFile(context, filePath);
    }

    /**
     * Deletes every file whose name listReportFiles returns from the internal files directory,
     * ignoring each delete result. It does nothing when no context is set, because the list is
     * then null.
     */
    public void deleteOldReports() {
        String[] reportFileNames = listReportFiles();

        if (null != reportFileNames) {
            for (String fileName : reportFileNames) {
                File file = new File(context.getFilesDir(), fileName);
                file.delete();
            }
        }
    }
}
