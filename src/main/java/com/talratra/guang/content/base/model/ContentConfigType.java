package com.talratra.guang.content.base.model;

/**
 * The kinds of content page that a content config names, by their type key.
 */
public enum ContentConfigType {
    /**
     * Each constant carries the lowercase key used in a content config, read through getType. For
     * example, HOT_SEARCH gives "hot_search".
     */
    INFO("info"),
    HOT_SEARCH("hot_search");

    private final String type;

    ContentConfigType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
