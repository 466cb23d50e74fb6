/*
 * A mutable record of ten properties plus a nested record of eight, with equals, hashCode and
 * toString built over every field of each. Each method reads System.currentTimeMillis before and
 * after its work and prints only when the difference is strictly above its threshold. Equality and
 * hashing flow from the outer type into the nested one: ResourceInfo.equals and hashCode end by
 * delegating to ResourceDetail's versions for the detail field. No method checks its arguments, so
 * nulls and any int values are stored as given and handled by null-safe comparison and hashing.
 */
package unnamed;

import java.util.Arrays;

// Every accessor times itself and prints a decoded message only when the elapsed time exceeds a fixed threshold.
public class ResourceInfo {
    /**
     * Holds null until setName is called; equals, hashCode and toString treat null as an ordinary
     * value rather than failing.
     */
    private String name;
    private String title;
    private String path;
    /**
     * Any int is accepted, including negative values; equals compares it with != and hashCode adds
     * it without range checks.
     */
    private int count;
    /**
     * Holds the same reference given to setDetail and returned by getDetail, so this object's
     * equality and hash depend on that detail object's current field values.
     */
    private ResourceDetail detail;
    private String label;
    private String owner;
    /**
     * Starts at 0, the same value hasNoVersion tests for, so a fresh instance and one given
     * setVersion(0) cannot be told apart.
     */
    private int version;
    private String source;
    /**
     * Explicitly false, which matches the Java default for a boolean field.
     */
    private boolean enabled = false;

    /**
     * Stores the reference with no null or empty check; changing title afterward changes both
     * equals and hashCode results, so an instance held in a hash-based collection must not be
     * modified.
     */
    public void setTitle(String title) {
        // The two clock readings bracket only the assignment, so elapsed is the millisecond time
        // of that single step.
        long startTime = System.currentTimeMillis();
        this.title = title;
        long elapsed = System.currentTimeMillis() - startTime;
        // The test is strictly greater-than; setters in this class compare against a limit one
        // higher than the getters, so a getter prints when elapsed is that higher limit, while a
        // setter does not.
        if (elapsed > 1712487196924L) {
            // decode is called only inside this branch, so its cost is paid only when the print
            // happens; the output line starts with the elapsed count.
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored reference itself, so setter calls on the returned detail change how this
     * instance compares and hashes.
     */
    public ResourceDetail getDetail() {
        long startTime = System.currentTimeMillis();
        // The field is copied into a local before the second clock reading so the value returned
        // is the one read inside the timed span.
        ResourceDetail detail = this.detail;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196923L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return detail;
    }

    public void setOwner(String owner) {
        long startTime = System.currentTimeMillis();
        this.owner = owner;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196924L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setPath(String path) {
        long startTime = System.currentTimeMillis();
        this.path = path;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196924L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks run from cheapest to most expensive: identity, type, mutual type consent, the three
     * primitive fields, then six strings and finally the nested detail, returning at the first
     * mismatch. Every exit path repeats the timing check before returning.
     */
    @Override
    public boolean equals(Object o) {
        long startTime = System.currentTimeMillis();
        // Identity shortcut: an object always equals itself without reading any field.
        if (o == this) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196924L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else if (!(o instanceof ResourceInfo)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196924L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            ResourceInfo resourceInfo = (ResourceInfo) o;
            // Asks the other object, not this one, whether it accepts this type; a subclass
            // overriding canEqual can thus refuse equality with a plain ResourceInfo, keeping the
            // relation symmetric.
            if (!resourceInfo.canEqual(this)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196924L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else if (getVersion() != resourceInfo.getVersion()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196924L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else if (getCount() != resourceInfo.getCount()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196924L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else if (isEnabled() != resourceInfo.isEnabled()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196924L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else {
                // One elapsed variable is shared by all remaining branches below instead of each
                // declaring its own.
                long elapsed;
                // obj and title are reused for each string pair in turn; after this block title
                // holds the other object's label, name, path, source and owner, not only its
                // title.
                Object obj = getTitle();
                Object title = resourceInfo.getTitle();
                // Null-safe test: two nulls count as equal, one null against a value counts as
                // unequal, otherwise String.equals decides; for example null and null pass, while
                // null and "a" fail.
                if (obj != null ? !obj.equals(title) : title != null) {
                    elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196924L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                obj = getLabel();
                title = resourceInfo.getLabel();
                if (obj != null ? !obj.equals(title) : title != null) {
                    elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196924L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                obj = getName();
                title = resourceInfo.getName();
                if (obj != null ? !obj.equals(title) : title != null) {
                    elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196924L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                obj = getPath();
                title = resourceInfo.getPath();
                if (obj != null ? !obj.equals(title) : title != null) {
                    elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196924L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                obj = getSource();
                title = resourceInfo.getSource();
                if (obj != null ? !obj.equals(title) : title != null) {
                    elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196924L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                obj = getOwner();
                title = resourceInfo.getOwner();
                if (obj != null ? !obj.equals(title) : title != null) {
                    elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196924L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                // Detail is compared last because it delegates to ResourceDetail.equals, which may
                // walk eight fields and an array.
                Object obj2 = getDetail();
                title = resourceInfo.getDetail();
                // Same null-safe rule as the strings, written as nested branches: non-null detail
                // defers to its equals, a null detail equals only another null.
                if (obj2 != null) {
                    if (!obj2.equals(title)) {
                        elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712487196924L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }
                } else if (title != null) {
                    elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196924L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                // Reached only when all ten fields matched.
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196924L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
    }

    /**
     * Hashes exactly the ten fields equals compares, so two equal instances yield the same value;
     * any field added to equals must be added here too.
     */
    @Override
    public int hashCode() {
        long startTime = System.currentTimeMillis();
        // Seeds with version, count and enabled using multiplier 59 and 79 or 97 for true or
        // false. With version 0, count 0 and enabled false: (59*59+0)*59+97 = 205476. Intermediate
        // products may overflow int and wrap, which Java defines.
        int result = ((getVersion() + 59) * 59 + getCount()) * 59 + (isEnabled() ? 79 : 97);
        String title = getTitle();
        // i holds the null marker 43 used for the detail term below; it equals the literal used
        // for each null string.
        int i = 43;
        // Continuing the example with a null title: 205476*59+43 = 12123127.
        result = result * 59 + (title == null ? 43 : title.hashCode());
        String label = getLabel();
        result = result * 59 + (label == null ? 43 : label.hashCode());
        String name = getName();
        result = result * 59 + (name == null ? 43 : name.hashCode());
        String path = getPath();
        result = result * 59 + (path == null ? 43 : path.hashCode());
        String source = getSource();
        result = result * 59 + (source == null ? 43 : source.hashCode());
        String owner = getOwner();
        result = result * 59 + (owner == null ? 43 : owner.hashCode());
        ResourceDetail detail = getDetail();
        // A non-null detail contributes ResourceDetail.hashCode, which itself covers all eight of
        // its fields.
        result = result * 59 + (detail != null ? detail.hashCode() : i);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196924L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Getters in this class compare against the lower of the two limits used here.
     */
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean enabled = this.enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196923L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * Returns the stored reference; may be null if setPath was never called or was called with
     * null.
     */
    public String getPath() {
        long startTime = System.currentTimeMillis();
        String path = this.path;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196923L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    /**
     * No bounds check, so negative and zero counts are stored and compared like any other int.
     */
    public void setCount(int count) {
        long startTime = System.currentTimeMillis();
        this.count = count;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196924L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getLabel() {
        long startTime = System.currentTimeMillis();
        String label = this.label;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196923L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    public String getName() {
        long startTime = System.currentTimeMillis();
        String name = this.name;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196923L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    public void setLabel(String label) {
        long startTime = System.currentTimeMillis();
        this.label = label;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196924L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called by equals, hashCode and toString, so each of those also runs this method's timing
     * check.
     */
    public int getCount() {
        long startTime = System.currentTimeMillis();
        int count = this.count;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196923L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * The given object is stored, not copied; later changes through the caller's reference change
     * this instance's equality and hash.
     */
    public void setDetail(ResourceDetail resourceDetail) {
        long startTime = System.currentTimeMillis();
        this.detail = resourceDetail;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196924L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True only when version is exactly 0; negative and positive values both give false, and an
     * unset version reads as 0.
     */
    public boolean hasNoVersion() {
        long startTime = System.currentTimeMillis();
        boolean z = version == 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196923L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Accepts null, which equals and hashCode then treat as a distinct matching value.
     */
    public void setSource(String source) {
        long startTime = System.currentTimeMillis();
        this.source = source;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196924L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getOwner() {
        long startTime = System.currentTimeMillis();
        String owner = this.owner;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196923L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return owner;
    }

    /**
     * Flips one of the three seed terms in hashCode between 79 and 97.
     */
    public void setEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        this.enabled = enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196924L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = this.title;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196923L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    public String getSource() {
        long startTime = System.currentTimeMillis();
        String source = this.source;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196923L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    /**
     * Returns true for this class and any subclass; equals calls it on the other object so a
     * subclass can narrow it.
     */
    public boolean canEqual(Object obj) {
        long startTime = System.currentTimeMillis();
        boolean z = obj instanceof ResourceInfo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196924L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public void setName(String name) {
        long startTime = System.currentTimeMillis();
        this.name = name;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196924L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read first in both equals and hashCode.
     */
    public int getVersion() {
        long startTime = System.currentTimeMillis();
        int version = this.version;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196923L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return version;
    }

    /**
     * Setting 0 makes hasNoVersion return true again.
     */
    public void setVersion(int version) {
        long startTime = System.currentTimeMillis();
        this.version = version;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196924L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Built by concatenation in a fixed order: version, title, label, count, name, path, source,
     * owner, detail, enabled, each preceded by a decoded segment and followed by one closing
     * segment.
     */
    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        // Null fields render as the text null through string concatenation, and detail is rendered
        // through ResourceDetail.toString when present.
        String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + getVersion()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getTitle()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLabel()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCount()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPath()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getOwner()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getDetail()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + isEnabled()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        // Timing covers every getter call and decode call made while building the string.
        if (elapsed > 1712487196924L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Nested record with eight fields whose equals and hashCode cover all of them, including the
     * array contents. Being final, it needs no canEqual step in equals.
     */
    public static final class ResourceDetail {
        private String value;
        private int priority;
        private String description;
        private String type;
        private String name;
        /**
         * Holds the array reference passed to setItems; equality and hashing look at its elements,
         * not its identity.
         */
        private String[] items;
        private String id;
        private String extra;

        /**
         * Stores the caller's array as given, so later element changes by the caller change this
         * detail's equals, hashCode and toString results.
         */
        public void setItems(String[] items) {
            long startTime = System.currentTimeMillis();
            this.items = items;
            long elapsed = System.currentTimeMillis() - startTime;
            // Every method in this nested class uses the same limit, unlike the outer class, whose
            // setters use a limit one higher.
            if (elapsed > 1712487196923L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void setValue(String value) {
            long startTime = System.currentTimeMillis();
            this.value = value;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196923L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Compares priority first, then six strings null-safely, then the items array element by
         * element, returning false at the first difference.
         */
        @Override
        public boolean equals(Object o) {
            long startTime = System.currentTimeMillis();
            if (o == this) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196923L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            // Covers null and foreign types; since this class is final, instanceof alone keeps the
            // relation symmetric.
            if (!(o instanceof ResourceDetail)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196923L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            ResourceDetail other = (ResourceDetail) o;
            // The only primitive field, checked first because it is the cheapest comparison.
            if (getPriority() != other.getPriority()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196923L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            String id = getId();
            String otherId = other.getId();
            // Two nulls match, one null against a value does not, otherwise String.equals decides.
            if (id == null ? otherId != null : !id.equals(otherId)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196923L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            String name = getName();
            String otherName = other.getName();
            if (name == null ? otherName != null : !name.equals(otherName)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196923L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            String type = getType();
            String otherType = other.getType();
            if (type == null ? otherType != null : !type.equals(otherType)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196923L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            String value = getValue();
            String otherValue = other.getValue();
            if (value == null ? otherValue != null : !value.equals(otherValue)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196923L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            String description = getDescription();
            String otherDescription = other.getDescription();
            if (description == null ? otherDescription != null : !description.equals(otherDescription)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196923L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            String extra = getExtra();
            String otherExtra = other.getExtra();
            if (extra == null ? otherExtra != null : !extra.equals(otherExtra)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196923L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // Arrays.deepEquals treats two null arrays as equal, null versus non-null as unequal,
            // and otherwise requires equal lengths and pairwise equal elements, so two distinct
            // arrays holding the same strings match.
            if (!Arrays.deepEquals(getItems(), other.getItems())) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196923L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // Reached only when priority, all six strings and the items contents matched.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196923L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        /**
         * Uses the same eight fields as equals so equal details hash alike; Arrays.deepHashCode
         * hashes array contents, keeping that true for distinct but equal arrays.
         */
        @Override
        public int hashCode() {
            long startTime = System.currentTimeMillis();
            // Seed is priority plus 59; with priority 1 and a null id the next step gives 60*59+43
            // = 3583.
            int result = getPriority() + 59;
            String id = getId();
            result = result * 59 + (id == null ? 43 : id.hashCode());
            String name = getName();
            result = result * 59 + (name == null ? 43 : name.hashCode());
            String type = getType();
            result = result * 59 + (type == null ? 43 : type.hashCode());
            String value = getValue();
            result = result * 59 + (value == null ? 43 : value.hashCode());
            String description = getDescription();
            result = result * 59 + (description == null ? 43 : description.hashCode());
            String extra = getExtra();
            // Folds extra and the items array in one expression; Arrays.deepHashCode returns 0 for
            // a null array, so null items add nothing after the final multiply.
            result = (result * 59 + (extra != null ? extra.hashCode() : 43)) * 59 + Arrays.deepHashCode(getItems());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196923L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public void setDescription(String description) {
            long startTime = System.currentTimeMillis();
            this.description = description;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196923L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public String getId() {
            long startTime = System.currentTimeMillis();
            String id = this.id;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196923L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return id;
        }

        public void setName(String name) {
            long startTime = System.currentTimeMillis();
            this.name = name;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196923L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public String getValue() {
            long startTime = System.currentTimeMillis();
            String value = this.value;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196923L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        /**
         * Returns the stored array itself, so writing into it alters this detail's equality and
         * hash.
         */
        public String[] getItems() {
            long startTime = System.currentTimeMillis();
            String[] items = this.items;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196923L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return items;
        }

        public void setId(String id) {
            long startTime = System.currentTimeMillis();
            this.id = id;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196923L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public String getExtra() {
            long startTime = System.currentTimeMillis();
            String extra = this.extra;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196923L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return extra;
        }

        public void setExtra(String extra) {
            long startTime = System.currentTimeMillis();
            this.extra = extra;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196923L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void setType(String type) {
            long startTime = System.currentTimeMillis();
            this.type = type;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196923L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Any int is accepted; priority seeds hashCode directly, so negative values are fine and
         * overflow only wraps.
         */
        public void setPriority(int priority) {
            long startTime = System.currentTimeMillis();
            this.priority = priority;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196923L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public String getDescription() {
            long startTime = System.currentTimeMillis();
            String description = this.description;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196923L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return description;
        }

        public int getPriority() {
            long startTime = System.currentTimeMillis();
            int priority = this.priority;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196923L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return priority;
        }

        public String getType() {
            long startTime = System.currentTimeMillis();
            String type = this.type;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196923L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return type;
        }

        public String getName() {
            long startTime = System.currentTimeMillis();
            String name = this.name;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196923L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return name;
        }

        /**
         * Renders fields in order id, priority, name, type, value, description, extra, then the
         * items array, with decoded segments between them.
         */
        @Override
        public String toString() {
            long startTime = System.currentTimeMillis();
            // Arrays.deepToString shows element values rather than the array identity and yields
            // the text null for a null array.
            String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + getId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPriority()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getValue()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getDescription()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getExtra()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + Arrays.deepToString(getItems())
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196923L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }
    }
}
