/*
 * A plain enum with one constant and no fields.
 */
package com.talratra.guang.content.base.scene.integral.jxw;

/**
 * The modules of the JuXiangWan scene that a page can show.
 */
public enum JuXiangWanLabel {
    ALL
}
