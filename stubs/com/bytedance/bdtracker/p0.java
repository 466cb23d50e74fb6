// Stand-in for the ByteDance AppLog analytics SDK (com.bytedance.bdtracker): how exposure checks are paced.
package com.bytedance.bdtracker;

public enum p0 {
    THROTTLE
}
