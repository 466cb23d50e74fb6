/*
 * Each constant carries a fixed int code. ERROR is -1, and the other kinds run from 0 (OTHER) to 7
 * (NOTIFICATION).
 */
package com.syvetor.basis.componentprovider.syh.bean

/**
 * The kind of ad that an ad info describes, with the code that requests carry.
 */
enum class AInfoAdSourceType(val type: Int) {
    ERROR(-1),
    OTHER(0),
    REWARD_VIDEO(1),
    FULL_VIDEO(2),
    FEED(3),
    INTERACTION(4),
    SPLASH(5),
    BANNER(6),
    NOTIFICATION(7)
}
