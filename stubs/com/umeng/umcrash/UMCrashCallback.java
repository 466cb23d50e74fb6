// Stand-in for the Umeng SDK (com.umeng): the callback that adds the app's text to a crash report.
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
