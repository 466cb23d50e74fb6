// Stand-in for MMKV (com.tencent.mmkv; served only as native code, no JVM build): the recovery choice
// type that the app's MMKV event handler interface names. The stand-in store has no checksums to fail, so it has no choices here.
package com.tencent.mmkv;

public enum MMKVRecoverStrategic {
}
