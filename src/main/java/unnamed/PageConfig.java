/*
 * Holds the settings for one paged content view: a fixed key, titles, page count, capacity, text
 * size, caching and enabled flags, and a loader and callback. Configs are made through Builder:
 * newBuilder(key) or toBuilder() gives a builder, its fluent setters fill builder fields, and
 * build() copies them onto a fresh PageConfig through the public static setters.
 * Builder(PageConfig) reads a config back through the static getters. The title and subtitle are
 * copied crosswise in both directions, so a toBuilder().build() round trip keeps each in place.
 * Every method times its own body and prints the elapsed time only when it passes a fixed
 * threshold.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.talratra.guang.content.base.info.InfoTextSize;

public final class PageConfig {
    /**
     * Writes capacity onto the given config and returns the same value; build() uses it to copy
     * the builder's capacity, and no range check is made, so zero or negative values are stored as
     * given.
     */
    public static int setCapacity(PageConfig pageConfig, int i) {
        // Each method brackets its body between two System.currentTimeMillis reads, so the
        // difference below is the body's elapsed time in milliseconds.
        long currentTimeMillis = System.currentTimeMillis();
        pageConfig.capacity = i;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // Output happens only when the elapsed time exceeds this fixed threshold, and then it is
        // the elapsed value with decoded text appended; otherwise the method returns with no side
        // effect beyond its field access.
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return i;
    }

    /**
     * build() passes the builder's title field here, not its subtitle, so the text given to
     * Builder.setTitle is what getSubtitle later returns.
     */
    public static String setSubtitle(PageConfig pageConfig, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        pageConfig.subtitle = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    /**
     * Builder(PageConfig) stores this result in the builder's subtitle field, which undoes the
     * crosswise copy made in build().
     */
    public static String getTitle(PageConfig pageConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = pageConfig.title;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    /**
     * Read by Builder(PageConfig) so a rebuilt config keeps the same page count; zero on a config
     * made through the public constructor and never given a count.
     */
    public static int getPageCount(PageConfig pageConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        int i = pageConfig.pageCount;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return i;
    }

    /**
     * Returns the stored reference itself, which is null when neither the builder nor a setter
     * supplied a callback.
     */
    public static ContentCallback getCallback(PageConfig pageConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        ContentCallback contentCallback = pageConfig.callback;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return contentCallback;
    }

    /**
     * Starting point for a new config: the string becomes the final key of every config this
     * builder builds. The null marker only selects the public Builder constructor.
     */
    public static Builder newBuilder(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        Builder builder = new Builder(str, null);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return builder;
    }

    /**
     * Null on a config made directly through the public constructor; configs from build() get the
     * builder's value, NORMAL unless changed.
     */
    public static InfoTextSize getTextSize(PageConfig pageConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        InfoTextSize infoTextSize = pageConfig.textSize;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return infoTextSize;
    }

    /**
     * The only way to write enabled from outside the class; there is no static getter for it, so
     * reads go through the instance isEnabled().
     */
    public static boolean setEnabled(PageConfig pageConfig, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        pageConfig.enabled = z;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return z;
    }

    /**
     * Replaces the callback on an existing config and returns the argument; a null argument clears
     * it.
     */
    public static ContentCallback setCallback(PageConfig pageConfig, ContentCallback contentCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        pageConfig.callback = contentCallback;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return contentCallback;
    }

    /**
     * Used by Builder(PageConfig) to carry the capacity into a new builder.
     */
    public static int getCapacity(PageConfig pageConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        int i = pageConfig.capacity;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return i;
    }

    /**
     * build() calls this with the builder's loader, so the config and builder hold the same
     * listener object, not a copy.
     */
    public static ContentLoadListener setLoader(PageConfig pageConfig, ContentLoadListener contentLoadListener) {
        long currentTimeMillis = System.currentTimeMillis();
        pageConfig.loader = contentLoadListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return contentLoadListener;
    }

    /**
     * Stores the value unchecked and returns it; build() passes the builder's pageCount, 10 by
     * default.
     */
    public static int setPageCount(PageConfig pageConfig, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        pageConfig.pageCount = i;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return i;
    }

    /**
     * Builder(PageConfig) puts this value into the builder's title field, matching build(), which
     * filled it from that same field.
     */
    public static String getSubtitle(PageConfig pageConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = pageConfig.subtitle;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    /**
     * Accepts null and stores it as given; the builder default is NORMAL.
     */
    public static InfoTextSize setTextSize(PageConfig pageConfig, InfoTextSize infoTextSize) {
        long currentTimeMillis = System.currentTimeMillis();
        pageConfig.textSize = infoTextSize;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return infoTextSize;
    }

    /**
     * Returns the listener reference shared with the builder that built this config.
     */
    public static ContentLoadListener getLoader(PageConfig pageConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        ContentLoadListener contentLoadListener = pageConfig.loader;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return contentLoadListener;
    }

    /**
     * Returns the value it stored so a call can be used inline; build() passes the builder's
     * cached flag, false by default.
     */
    public static boolean setCached(PageConfig pageConfig, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        pageConfig.cached = z;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return z;
    }

    /**
     * Exposes the private final key to Builder(PageConfig) so a rebuilt config keeps it; there is
     * no setter because the key is fixed at construction.
     */
    public static String getKey(PageConfig pageConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = pageConfig.key;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    /**
     * build() passes the builder's subtitle field here, so the text given to Builder.setSubtitle
     * is what getTitle returns.
     */
    public static String setTitle(PageConfig pageConfig, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        pageConfig.title = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    /**
     * Reads the same field as the instance isCached(); this static form is what
     * Builder(PageConfig) calls.
     */
    public static boolean isCached(PageConfig pageConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = pageConfig.cached;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return z;
    }

    /**
     * Reflects the value copied in by build(), false unless Builder.setEnabled(true) was called,
     * or a later static setEnabled call.
     */
    public boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = this.enabled;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return z;
    }

    /**
     * Same field the static isCached(PageConfig) reads; false by default.
     */
    public boolean isCached() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = this.cached;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return z;
    }

    /**
     * May be null; the value can change after build through either setCallback form.
     */
    public ContentCallback getCallback() {
        long currentTimeMillis = System.currentTimeMillis();
        ContentCallback contentCallback = this.callback;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return contentCallback;
    }

    /**
     * Seeds a new builder from this config via Builder(PageConfig). Changes on the builder leave
     * this config as it is, because build() always creates a fresh PageConfig, though loader and
     * callback references stay shared.
     */
    public Builder toBuilder() {
        long currentTimeMillis = System.currentTimeMillis();
        Builder builder = new Builder(this);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return builder;
    }

    /**
     * Builder default is 10000; a config made directly through the public constructor reports 0
     * until a value is set.
     */
    public int getCapacity() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = this.capacity;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return i;
    }

    /**
     * Instance read of the text size; null only for configs that never went through build() or had
     * null set.
     */
    public InfoTextSize getTextSize() {
        long currentTimeMillis = System.currentTimeMillis();
        InfoTextSize infoTextSize = this.textSize;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return infoTextSize;
    }

    /**
     * Builder default is 10; no lower bound is enforced anywhere in this class.
     */
    public int getPageCount() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = this.pageCount;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return i;
    }

    /**
     * Holds what was passed to Builder.setTitle, because build() copies the builder's title into
     * this field.
     */
    public String getSubtitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.subtitle;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    /**
     * The only instance mutator, so a built config's callback can be swapped in place; every
     * holder of this config sees the new callback.
     */
    public void setCallback(ContentCallback contentCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.callback = contentCallback;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Returns the loader shared with the building builder, or null if none was set.
     */
    public ContentLoadListener getLoader() {
        long currentTimeMillis = System.currentTimeMillis();
        ContentLoadListener contentLoadListener = this.loader;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return contentLoadListener;
    }

    /**
     * Always the string given to newBuilder or the constructor; it never changes after
     * construction.
     */
    public String getKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.key;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    /**
     * Holds what was passed to Builder.setSubtitle, because build() copies the builder's subtitle
     * into this field.
     */
    public String getTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.title;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201789L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    /**
     * Fluent builder: each setter stores one field and returns this, so calls chain and the last
     * call for a field wins. No value is checked, either in the setters or in build(), and one
     * builder can build any number of independent configs.
     */
    public static class Builder {

        /**
         * Default comes from StringDecoder rather than a literal; build() copies it into the
         * config's subtitle.
         */
        private String title = StringDecoder.decode(new byte[0], new byte[0]);

        /**
         * Null unless setSubtitle is called; it becomes the config's title, so an unset subtitle
         * leaves getTitle null.
         */
        private String subtitle;

        /**
         * Default page count copied into each config by build().
         */
        private int pageCount = 10;

        private boolean cached;

        /**
         * Default capacity of 10000, copied unchanged into each config.
         */
        private int capacity = 10000;

        private ContentLoadListener loader;

        private ContentCallback callback;

        /**
         * Starts false; the config's enabled flag takes this value at build time.
         */
        private boolean enabled = false;

        /**
         * Default text size passed to setTextSize on the config during build().
         */
        private InfoTextSize textSize = InfoTextSize.NORMAL;

        /**
         * Fixed by the constructor and handed to the PageConfig constructor in build(); no builder
         * setter can change it.
         */
        private final String key;

        /**
         * Stores the capacity for the next build() call; configs already built keep their own copy
         * of the number.
         */
        public Builder setCapacity(int i) {
            long currentTimeMillis = System.currentTimeMillis();
            this.capacity = i;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712487201789L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        /**
         * Null is accepted and stored; build() would then give the config a null text size.
         */
        public Builder setTextSize(InfoTextSize infoTextSize) {
            long currentTimeMillis = System.currentTimeMillis();
            this.textSize = infoTextSize;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712487201789L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        /**
         * Keeps the listener reference; every config built afterwards shares this one object.
         */
        public Builder setLoader(ContentLoadListener contentLoadListener) {
            long currentTimeMillis = System.currentTimeMillis();
            this.loader = contentLoadListener;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712487201789L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        /**
         * Creates a new PageConfig each call with the builder's key, then copies every builder
         * field over through the static setters.
         */
        public PageConfig build() {
            long currentTimeMillis = System.currentTimeMillis();
            PageConfig pageConfig = new PageConfig(this.key, null);
            PageConfig.setLoader(pageConfig, this.loader);
            PageConfig.setCached(pageConfig, this.cached);
            // The builder's title goes into the config's subtitle here.
            PageConfig.setSubtitle(pageConfig, this.title);
            PageConfig.setPageCount(pageConfig, this.pageCount);
            PageConfig.setCapacity(pageConfig, this.capacity);
            PageConfig.setTextSize(pageConfig, this.textSize);
            PageConfig.setEnabled(pageConfig, this.enabled);
            PageConfig.setCallback(pageConfig, this.callback);
            // And the builder's subtitle into the config's title; Builder(PageConfig) reads them
            // back crosswise, so toBuilder().build() keeps both fields where they were.
            PageConfig.setTitle(pageConfig, this.subtitle);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712487201789L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return pageConfig;
        }

        /**
         * The value ends up as the built config's subtitle, via the crosswise copy in build().
         */
        public Builder setTitle(String str) {
            long currentTimeMillis = System.currentTimeMillis();
            this.title = str;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712487201789L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        /**
         * Stored by reference; null clears it for later builds.
         */
        public Builder setCallback(ContentCallback contentCallback) {
            long currentTimeMillis = System.currentTimeMillis();
            this.callback = contentCallback;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712487201789L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        /**
         * No bounds check, so 0 or negative counts reach the config unchanged.
         */
        public Builder setPageCount(int i) {
            long currentTimeMillis = System.currentTimeMillis();
            this.pageCount = i;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712487201789L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        /**
         * Copied into the config's cached field at build time; false if never called.
         */
        public Builder setCached(boolean z) {
            long currentTimeMillis = System.currentTimeMillis();
            this.cached = z;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712487201789L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        @Deprecated
        public Builder setLegacyValue(int i) {
            long currentTimeMillis = System.currentTimeMillis();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712487201789L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        /**
         * The value ends up as the built config's title, via the crosswise copy in build().
         */
        public Builder setSubtitle(String str) {
            long currentTimeMillis = System.currentTimeMillis();
            this.subtitle = str;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712487201789L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        /**
         * Copied into the config by build(); configs already built are unaffected.
         */
        public Builder setEnabled(boolean z) {
            long currentTimeMillis = System.currentTimeMillis();
            this.enabled = z;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712487201789L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        /**
         * Sets only the key; every other field keeps its initialiser default until a setter runs.
         */
        private Builder(String str) {
            this.key = str;
        }

        /**
         * Seeds the builder from an existing config through the static getters, reading title and
         * subtitle crosswise so build() puts each back into its original field.
         */
        public Builder(PageConfig pageConfig) {
            this.key = PageConfig.getKey(pageConfig);
            this.loader = PageConfig.getLoader(pageConfig);
            this.callback = PageConfig.getCallback(pageConfig);
            this.cached = PageConfig.isCached(pageConfig);
            this.title = PageConfig.getSubtitle(pageConfig);
            this.pageCount = PageConfig.getPageCount(pageConfig);
            this.capacity = PageConfig.getCapacity(pageConfig);
            this.textSize = PageConfig.getTextSize(pageConfig);
            this.subtitle = PageConfig.getTitle(pageConfig);
        }

        /**
         * Public route to the private constructor; the marker argument is ignored and callers pass
         * null.
         */
        public Builder(String str, DefaultConstructorMarker accessTag) {
            this(str);
        }
    }

    /**
     * Sets only the key; all other fields start at null, 0 or false until build() or the static
     * setters fill them.
     */
    private PageConfig(String str) {
        this.key = str;
    }

    /**
     * Public entry used by build(); the marker is ignored and only the key is passed on.
     */
    public PageConfig(String str, DefaultConstructorMarker accessTag) {
        this(str);
    }

    /**
     * Final, so it is set once in the constructor and read through getKey.
     */
    private final String key;

    /**
     * Listener reference, shared with the builder that set it.
     */
    private ContentLoadListener loader;

    /**
     * Written by build() or setCached, read by both isCached forms.
     */
    private boolean cached;

    /**
     * The one field that can also be replaced through the instance setCallback.
     */
    private ContentCallback callback;

    /**
     * Zero until set; build() writes the builder's value, 10000 by default.
     */
    private int capacity;

    /**
     * Zero until set; build() writes the builder's value, 10 by default.
     */
    private int pageCount;

    /**
     * Written only through the static setEnabled and read through isEnabled().
     */
    private boolean enabled;

    /**
     * Null until set; build() writes the builder's value, NORMAL by default.
     */
    private InfoTextSize textSize;

    /**
     * Filled by build() from the builder's title field.
     */
    private String subtitle;

    /**
     * Filled by build() from the builder's subtitle field.
     */
    private String title;
}
