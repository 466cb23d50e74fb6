// Stand-in for MMKV (com.tencent.mmkv; served only as native code, no JVM build): the log level
// type that the app's MMKV event handler interface names. The stand-in store logs nothing, so it has no levels here.
package com.tencent.mmkv;

public enum MMKVLogLevel {
}
