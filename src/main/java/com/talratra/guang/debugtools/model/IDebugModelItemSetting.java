package com.talratra.guang.debugtools.model;

/**
 * What a debug item shows and does: each kind of item (switch, edit, button) has its own.
 */
public interface IDebugModelItemSetting {
}
