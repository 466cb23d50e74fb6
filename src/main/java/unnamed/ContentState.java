/*
 * Holds the state of one ad load as plain mutable fields: a container view group, tag and label
 * strings, a size array, six boolean flags, a count, a config string, a view factory and a JSON
 * object of extra data. Callers fill it through setters and read it back through getters, and no
 * method checks or copies what it stores, so arrays, views and JSON objects stay shared with the
 * caller. The JSON data is the only state with logic. markSeen creates it on demand and adds one
 * flag, mergeJsonData either adopts the caller's object or hands both objects to
 * ReportHelper.copyJson, and clearJsonData drops it.
 */
package unnamed;

import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentState {
    /**
     * The caller's view group; setContainer and getContainer store and return the same reference.
     */
    private ViewGroup container;
    /**
     * Neither string has a default, so getTag and getLabel return null until their setters run.
     */
    private String tag, label;
    /**
     * Kept by reference, so later changes a caller makes to the array passed to setSizes show up
     * through getSizes.
     */
    private int[] sizes;
    /**
     * ready, clickable and hidden start explicitly false, and active, enabled and visible get
     * Java's default false, so every flag starts false.
     */
    private boolean active, ready = false, enabled, clickable = false, hidden = false, visible;
    /**
     * Starts at 0; setCount accepts any int, negative values included.
     */
    private int count;
    /**
     * Stored as given; nothing in this class parses it.
     */
    private String config;
    private ViewFactory viewFactory;
    /**
     * Null until markSeen creates it or mergeJsonData adopts one, and null again after
     * clearJsonData, so getJsonData may return null.
     */
    private JSONObject jsonData;
    /**
     * Only read by isIgnoreHighEcpm; no method in this class assigns it, so here it keeps its
     * default false.
     */
    private boolean ignoreHighEcpm;

    /** 本次加载不取高 ecpm 缓存池中的广告 */
    public boolean isIgnoreHighEcpm() {
        return ignoreHighEcpm;
    }

    /**
     * Only drops this state's reference; an object already returned by getJsonData or adopted from
     * mergeJsonData is not emptied, and the next markSeen starts a fresh object.
     */
    public void clearJsonData() {
        long t0 = System.currentTimeMillis();
        jsonData = null;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setHidden(boolean hidden) {
        long t0 = System.currentTimeMillis();
        this.hidden = hidden;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the live object, not a copy, so anything a caller puts into it changes this state's
     * data.
     */
    public JSONObject getJsonData() {
        long t0 = System.currentTimeMillis();
        JSONObject result = jsonData;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public boolean getHidden() {
        long t0 = System.currentTimeMillis();
        boolean result = hidden;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * A null array is accepted and stored as null.
     */
    public void setSizes(int[] sizes) {
        long t0 = System.currentTimeMillis();
        this.sizes = sizes;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean getClickable() {
        long t0 = System.currentTimeMillis();
        boolean result = clickable;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setTag(String tag) {
        long t0 = System.currentTimeMillis();
        this.tag = tag;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getLabel() {
        long t0 = System.currentTimeMillis();
        String result = label;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setClickable(boolean clickable) {
        long t0 = System.currentTimeMillis();
        this.clickable = clickable;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setLabel(String label) {
        long t0 = System.currentTimeMillis();
        this.label = label;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setEnabled(boolean enabled) {
        long t0 = System.currentTimeMillis();
        this.enabled = enabled;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public ViewGroup getContainer() {
        long t0 = System.currentTimeMillis();
        ViewGroup result = container;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public boolean getEnabled() {
        long t0 = System.currentTimeMillis();
        boolean result = enabled;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public String getConfig() {
        long t0 = System.currentTimeMillis();
        String result = config;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * A null container is stored as given; nothing here checks it.
     */
    public void setContainer(ViewGroup container) {
        long t0 = System.currentTimeMillis();
        this.container = container;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * No range is kept, so the value is whatever setCount last stored, or 0 if it was never
     * called.
     */
    public int getCount() {
        long t0 = System.currentTimeMillis();
        int result = count;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setActive(boolean active) {
        long t0 = System.currentTimeMillis();
        this.active = active;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The caller's builder of the ad's view (an ad delegate hands in its banner builder). */
    public void setViewFactory(ViewFactory viewFactory) {
        // Stores and returns the reference as given, with no null check.
        this.viewFactory = viewFactory;
    }

    public ViewFactory getViewFactory() {
        return viewFactory;
    }

    public void setConfig(String config) {
        long t0 = System.currentTimeMillis();
        this.config = config;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean getVisible() {
        long t0 = System.currentTimeMillis();
        boolean result = visible;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public boolean getActive() {
        long t0 = System.currentTimeMillis();
        boolean result = active;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setVisible(boolean visible) {
        long t0 = System.currentTimeMillis();
        this.visible = visible;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int[] getSizes() {
        long t0 = System.currentTimeMillis();
        int[] result = sizes;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Reads the flag as last set; nothing else in this class changes it.
     */
    public boolean getReady() {
        long t0 = System.currentTimeMillis();
        boolean result = ready;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setReady(boolean ready) {
        long t0 = System.currentTimeMillis();
        this.ready = ready;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setCount(int count) {
        long t0 = System.currentTimeMillis();
        this.count = count;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getTag() {
        long t0 = System.currentTimeMillis();
        String result = tag;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    // Creates the JSON data if needed and sets a boolean flag in it to true.
    public void markSeen() {
        long t0 = System.currentTimeMillis();
        // Lazy creation means that calling markSeen before any merge leaves a one-entry object,
        // and a later mergeJsonData copies into it instead of replacing it.
        if (jsonData == null) {
            jsonData = new JSONObject();
        }
        try {
            // Repeated calls put the same key again, which overwrites it with true, so the object
            // still holds one entry for this flag.
            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void mergeJsonData(JSONObject unifiedData) {
        long t0 = System.currentTimeMillis();
        // When no data exists yet, the incoming object is adopted by reference, so later markSeen
        // calls write into the caller's own object.
        if (jsonData == null) {
            // A null argument while jsonData is null leaves it null.
            jsonData = unifiedData;
        } else {
            // Otherwise the incoming object goes first and the existing data second to
            // ReportHelper.copyJson, and this state keeps its own object.
            ReportHelper.copyJson(unifiedData, jsonData);
        }
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196413L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
