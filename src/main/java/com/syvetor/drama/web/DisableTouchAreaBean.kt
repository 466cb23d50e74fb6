/*
 * Holds one rectangle sent by a web page, as four floats that start at zero.
 */
package com.syvetor.drama.web

/**
 * 网页下发的可触摸区域（单位 dp）：左上角 x、y，宽 w，高 h
 */
class DisableTouchAreaBean {
    var x: Float = 0f
    var y: Float = 0f
    var w: Float = 0f
    var h: Float = 0f
}
