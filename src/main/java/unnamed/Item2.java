/*
 * Holds one item's title, summary, tag, score and length as mutable fields, with a getter and
 * setter for each and value equality over all five. equals and hashCode both read the fields
 * through the getters rather than directly, so they agree on which fields count. canEqual is
 * called on the other object during equals, which lets a subclass that overrides it refuse
 * equality with a plain Item2 and keeps the relation symmetric. toString joins the same five
 * fields with decoded separator strings.
 */
package unnamed;

/**
 * Every accessor measures its own run time and prints a diagnostic when the
 * elapsed time exceeds a fixed threshold.
 */
public class Item2 {
    /**
     * No field has an initializer, so a new item starts with length 0, score 0.0 and null title,
     * summary and tag; equals and hashCode accept these nulls.
     */
    private long length;
    private String title;
    private String summary;
    private double score;
    private String tag;

    /**
     * Leaves every field at its default; callers fill the item in through the setters afterwards.
     */
    public Item2() {
    }

    /**
     * Stores the value as given, null or empty included, with no checks.
     */
    public void setTitle(String string) {
        long startTime = System.currentTimeMillis();
        this.title = string;
        long endTime = System.currentTimeMillis();
        long opNum = endTime - startTime;
        if (opNum > 1712487196422L) {
            System.out.println(opNum + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Checks run from cheapest to dearest (identity, type, canEqual, the two numbers, then the
     * three strings) and the first mismatch returns false at once.
     */
    public boolean equals(Object object) {
        long startTime = System.currentTimeMillis();
        // Comparing an object with itself returns true before any field is read.
        if (object == this) {
            long endTime = System.currentTimeMillis();
            long opNum = endTime - startTime;
            if (opNum > 1712487196422L) {
                System.out.println(opNum + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return true;
        } else if (!(object instanceof Item2)) {
            long endTime = System.currentTimeMillis();
            long opNum = endTime - startTime;
            if (opNum > 1712487196422L) {
                System.out.println(opNum + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        } else {
            Item2 item = (Item2)object;
            // Asks the other object, not this one, whether it accepts an Item2, so an override in
            // a subclass can reject the comparison from either side.
            if (!item.canEqual(this)) {
                long endTime = System.currentTimeMillis();
                long opNum = endTime - startTime;
                if (opNum > 1712487196422L) {
                    System.out.println(opNum + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return false;
            } else if (Double.compare(this.getScore(), item.getScore()) != 0) {
                long endTime = System.currentTimeMillis();
                long opNum = endTime - startTime;
                if (opNum > 1712487196422L) {
                    System.out.println(opNum + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return false;
            } else if (this.getLength() != item.getLength()) {
                long endTime = System.currentTimeMillis();
                long opNum = endTime - startTime;
                if (opNum > 1712487196422L) {
                    System.out.println(opNum + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return false;
            } else {
                // Two null tags match; a null tag against a non-null one does not, and otherwise
                // String.equals decides.
                Object object2 = this.getTag();
                Object object3 = item.getTag();
                if (object2 == null) {
                    if (object3 != null) {
                        long endTime = System.currentTimeMillis();
                        long opNum = endTime - startTime;
                        if (opNum > 1712487196422L) {
                            System.out.println(opNum + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        return false;
                    }
                } else if (!object2.equals(object3)) {
                    long endTime = System.currentTimeMillis();
                    long opNum = endTime - startTime;
                    if (opNum > 1712487196422L) {
                        System.out.println(opNum + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return false;
                }

                // Title uses the same null-tolerant rule as the tag.
                Object object4 = this.getTitle();
                Object object5 = item.getTitle();
                if (object4 == null) {
                    if (object5 != null) {
                        long endTime = System.currentTimeMillis();
                        long opNum = endTime - startTime;
                        if (opNum > 1712487196422L) {
                            System.out.println(opNum + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        return false;
                    }
                } else if (!((String)object4).equals(object5)) {
                    long endTime = System.currentTimeMillis();
                    long opNum = endTime - startTime;
                    if (opNum > 1712487196422L) {
                        System.out.println(opNum + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return false;
                }

                // Summary is the last field checked, using the same null-tolerant rule.
                Object object6 = this.getSummary();
                Object object7 = item.getSummary();
                if (object6 == null) {
                    if (object7 != null) {
                        long endTime = System.currentTimeMillis();
                        long opNum = endTime - startTime;
                        if (opNum > 1712487196422L) {
                            System.out.println(opNum + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        return false;
                    }
                } else if (!((String)object6).equals(object7)) {
                    long endTime = System.currentTimeMillis();
                    long opNum = endTime - startTime;
                    if (opNum > 1712487196422L) {
                        System.out.println(opNum + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return false;
                }
                // Reached only when all five fields matched.
                long endTime = System.currentTimeMillis();
                long opNum = endTime - startTime;
                if (opNum > 1712487196422L) {
                    System.out.println(opNum + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return true;
            }
        }
    }

    /**
     * Combines the five fields in the order score, length, tag, title, summary, using multiplier
     * 59 and 43 for a null string, so objects equal under equals get the same value.
     */
    public int hashCode() {
        long startTime = System.currentTimeMillis();
        // Using the raw bit pattern keeps this in step with the Double.compare check in equals:
        // NaN scores hash alike, 0.0 and -0.0 differ.
        long scoreBits = Double.doubleToLongBits(this.getScore());
        long lengthBits = this.getLength();
        Object object = this.getTag();
        // Each 64-bit value is folded to 32 bits by XOR with its top half; for example a length of
        // 2^32 + 1 gives (1 ^ (2^32 + 1)) cast to int, which is 0. With all fields at their
        // defaults this line yields 59 * (59 * 59 + 0) + 43 = 205422.
        int result = 59 * (59 * (59 + (int)(scoreBits >>> 32 ^ scoreBits)) + (int)(lengthBits >>> 32 ^ lengthBits)) + (object == null ? 43 : ((String)object).hashCode());
        Object object2 = this.getTitle();
        // Continuing the all-default example: 59 * 205422 + 43 = 12119941.
        result = 59 * result + (object2 == null ? 43 : ((String)object2).hashCode());
        Object object3 = this.getSummary();
        // The default example ends at 59 * 12119941 + 43 = 715076562; larger inputs simply wrap
        // around in int arithmetic.
        int opNum = result * 59 + (object3 == null ? 43 : ((String)object3).hashCode());
        long endTime = System.currentTimeMillis();
        long opNum2 = endTime - startTime;
        if (opNum2 > 1712487196422L) {
            System.out.println(opNum2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return opNum;
    }

    public void setLength(long length) {
        long startTime = System.currentTimeMillis();
        this.length = length;
        long endTime = System.currentTimeMillis();
        long opNum = endTime - startTime;
        if (opNum > 1712487196422L) {
            System.out.println(opNum + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns the stored reference, which may be null if setTitle was never called or was given
     * null.
     */
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = this.title;
        long endTime = System.currentTimeMillis();
        long opNum = endTime - startTime;
        if (opNum > 1712487196422L) {
            System.out.println(opNum + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return title;
    }

    public double getScore() {
        long startTime = System.currentTimeMillis();
        double score = this.score;
        long endTime = System.currentTimeMillis();
        long opNum = endTime - startTime;
        if (opNum > 1712487196422L) {
            System.out.println(opNum + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return score;
    }

    /**
     * Returns 0 until setLength has been called.
     */
    public long getLength() {
        long startTime = System.currentTimeMillis();
        long length = this.length;
        long endTime = System.currentTimeMillis();
        long opNum = endTime - startTime;
        if (opNum > 1712487196422L) {
            System.out.println(opNum + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return length;
    }

    public String getSummary() {
        long startTime = System.currentTimeMillis();
        String summary = this.summary;
        long endTime = System.currentTimeMillis();
        long opNum = endTime - startTime;
        if (opNum > 1712487196422L) {
            System.out.println(opNum + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return summary;
    }

    public void setSummary(String string) {
        long startTime = System.currentTimeMillis();
        this.summary = string;
        long endTime = System.currentTimeMillis();
        long opNum = endTime - startTime;
        if (opNum > 1712487196422L) {
            System.out.println(opNum + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * May return null; equals and hashCode treat a null tag as a value of its own.
     */
    public String getTag() {
        long startTime = System.currentTimeMillis();
        String tag = this.tag;
        long endTime = System.currentTimeMillis();
        long opNum = endTime - startTime;
        if (opNum > 1712487196422L) {
            System.out.println(opNum + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tag;
    }

    public void setTag(String tag) {
        long startTime = System.currentTimeMillis();
        this.tag = tag;
        long endTime = System.currentTimeMillis();
        long opNum = endTime - startTime;
        if (opNum > 1712487196422L) {
            System.out.println(opNum + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns true for any Item2 or subclass instance and false for null; equals relies on a
     * subclass overriding this to keep equality symmetric.
     */
    public boolean canEqual(Object object) {
        long startTime = System.currentTimeMillis();
        boolean opNum = object instanceof Item2;
        long endTime = System.currentTimeMillis();
        long opNum2 = endTime - startTime;
        if (opNum2 > 1712487196422L) {
            System.out.println(opNum2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return opNum;
    }

    /**
     * Accepts any double, NaN included; equals and hashCode still treat such a score consistently.
     */
    public void setScore(double score) {
        long startTime = System.currentTimeMillis();
        this.score = score;
        long endTime = System.currentTimeMillis();
        long opNum = endTime - startTime;
        if (opNum > 1712487196422L) {
            System.out.println(opNum + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Builds the text by plain concatenation in the order tag, title, score, summary, length, so a
     * null string field appears as the word null rather than causing an error.
     */
    public String toString() {
        long startTime = System.currentTimeMillis();
        // The leading piece and each separator come from StringDecoder.decode calls made again on
        // every toString call.
        String prefix = StringDecoder.decode(new byte[] {}, new byte[] {});
        String opNum = prefix + this.getTag() + StringDecoder.decode(new byte[] {}, new byte[] {}) + this.getTitle() + StringDecoder.decode(new byte[] {}, new byte[] {}) + this.getScore() + StringDecoder.decode(new byte[] {}, new byte[] {}) + this.getSummary() + StringDecoder.decode(new byte[] {}, new byte[] {}) + this.getLength() + StringDecoder.decode(new byte[] {}, new byte[] {});
        long opNum2 = System.currentTimeMillis();
        long endTime = opNum2 - startTime;
        if (endTime > 1712487196422L) {
            System.out.println(endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return opNum;
    }
}
