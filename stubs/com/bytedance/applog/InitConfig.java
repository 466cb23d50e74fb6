// Stand-in for the ByteDance AppLog analytics SDK (com.bytedance.applog): its init settings (the app only keeps them as keys).
package com.bytedance.applog;

public class InitConfig {
}
