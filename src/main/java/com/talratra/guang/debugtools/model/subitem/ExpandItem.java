/*
 * Immutable pair of a display label and the value it stands for; both are fixed at construction
 * and nothing checks them for null.
 */
package com.talratra.guang.debugtools.model.subitem;

/**
 * One choice of an expandable debug item: a label and its value.
 */
public class ExpandItem {
    private final String label;
    private final String value;

    public ExpandItem(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
