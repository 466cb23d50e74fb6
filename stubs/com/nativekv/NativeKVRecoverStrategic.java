// Stand-in for the com.nativekv key-value library (native code only, no JVM build): the recovery choice
// type that the app's MMKV event handler interface names. The stand-in store has no checksums to fail, so it has no choices here.
package com.nativekv;

public enum NativeKVRecoverStrategic {
}
