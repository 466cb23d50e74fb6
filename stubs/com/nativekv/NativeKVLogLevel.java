// Stand-in for the com.nativekv key-value library (native code only, no JVM build): the log level
// type that the app's MMKV event handler interface names. The stand-in store logs nothing, so it has no levels here.
package com.nativekv;

public enum NativeKVLogLevel {
}
