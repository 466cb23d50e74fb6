/*
 * Serializable record of public String fields for two category labels and their text; nothing is
 * validated.
 */
package com.talratra.guang.pack.bean;

import java.io.Serializable;

/**
 * One entry of the privacy config of the app's assets: a category and its text.
 */
public class PrivacyConfigBean implements Serializable {
    public String categoryIn;
    public String categoryOut;
    public String content;
}
