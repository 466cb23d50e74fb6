/*
 * Holds a catalog as a tree of plain mutable records. A Catalog keeps two lists of Shelf, each
 * Shelf keeps a list of Batch, and each Batch keeps a list of Reading plus a list of tag strings.
 * Each type exposes getters and setters, and its equals, hashCode and toString read the same
 * fields through those getters in a fixed order, delegating into the nested lists. So comparing,
 * hashing or printing a Catalog descends through every shelf, batch and reading below it. Lists
 * are stored and returned by reference, so these objects share state with whoever passed the lists
 * in.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Catalog {
    public static final int MAX_ARCHIVE_DEPTH = 5;
    public static final int INITIAL_SHELVES = 2;

    /**
     * Leaf record of four numeric fields, all zero until their setters run. It is not final, which
     * is why its equals also asks the other object's canEqual.
     */
    public static class Reading {
        private int level;
        private int rank;
        private double score;
        private int priority;

        @Override
        public boolean equals(Object o) {
            // The start time is taken before any check, so each of the seven return paths below
            // measures its span from the same point.
            long currentTimeMillis = System.currentTimeMillis();
            if (o == this) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                // The test is strictly greater, so an elapsed value exactly equal to the constant
                // prints nothing.
                if (elapsed > 1712487196201L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                            new byte[]{}));
                }
                return true;
            }
            // A null argument fails this instanceof test, so equals(null) returns false instead of
            // throwing.
            if (!(o instanceof Reading)) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196201L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            Reading other = (Reading) o;
            // Calling canEqual on the other object rather than on this one lets a subclass of
            // Reading that overrides canEqual refuse equality from both sides. That keeps
            // a.equals(b) and b.equals(a) in agreement.
            if (!other.canEqual(this)) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196201L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            // The method returns at the first field that differs, so the getters for later fields
            // are not called once one mismatch is found.
            if (getLevel() != other.getLevel()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196201L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            if (getRank() != other.getRank()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196201L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            // Double.compare is used instead of ==, so two NaN scores count as equal and 0.0 and
            // -0.0 count as different. This matches the bit patterns that hashCode uses; with ==
            // the two methods would disagree on exactly those values.
            if (Double.compare(getScore(), other.getScore()) != 0) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196201L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            if (getPriority() != other.getPriority()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196201L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196201L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return true;
        }

        @Override
        public int hashCode() {
            long currentTimeMillis = System.currentTimeMillis();
            // The 59-multiplier chain starts from a seed of 1, so the first step reduces to level
            // + 59. With level 1 and rank 2 the value is (1 + 59) * 59 + 2 = 3542.
            int result = (getLevel() + 59) * 59 + getRank();
            // doubleToLongBits gives every NaN a single bit pattern and keeps 0.0 and -0.0 apart,
            // matching the Double.compare test in equals.
            long scoreBits = Double.doubleToLongBits(getScore());
            // The >>> operator binds tighter than ^, so the score's high 32 bits are folded onto
            // its low 32 before the cast keeps the low half. Continuing the example with score 0.0
            // (bits 0) and priority 3 gives (3542 * 59 + 0) * 59 + 3 = 12329705. Larger inputs
            // overflow and wrap, which changes only the hash value and not its agreement with
            // equals.
            int hash = (result * 59 + (int) (scoreBits ^ scoreBits >>> 32)) * 59 + getPriority();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196201L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return hash;
        }

        public double getScore() {
            long currentTimeMillis = System.currentTimeMillis();
            // The field is read into a local first so that the elapsed-time check can run between
            // the read and the return.
            double value = score;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196201L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return value;
        }

        public int getLevel() {
            long currentTimeMillis = System.currentTimeMillis();
            int value = level;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196201L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return value;
        }

        public void setLevel(int level) {
            long currentTimeMillis = System.currentTimeMillis();
            // Any int is stored as given, including negatives; no range is enforced on level here.
            this.level = level;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196201L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
        }

        public int getPriority() {
            long currentTimeMillis = System.currentTimeMillis();
            int value = priority;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196201L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return value;
        }

        public void setScore(double score) {
            long currentTimeMillis = System.currentTimeMillis();
            // Storing NaN leaves this record equal to another one whose score is also NaN, because
            // equals compares with Double.compare.
            this.score = score;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196201L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
        }

        public int getRank() {
            long currentTimeMillis = System.currentTimeMillis();
            int value = rank;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196201L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return value;
        }

        public void setPriority(int priority) {
            long currentTimeMillis = System.currentTimeMillis();
            this.priority = priority;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196201L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
        }

        /**
         * Public and overridable. A subclass that adds fields can override it to test for its own
         * type, and Reading.equals will then reject comparing it with a plain Reading in either
         * direction.
         */
        public boolean canEqual(Object o) {
            long currentTimeMillis = System.currentTimeMillis();
            boolean result = o instanceof Reading;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196201L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return result;
        }

        public void setRank(int rank) {
            long currentTimeMillis = System.currentTimeMillis();
            this.rank = rank;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196201L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public String toString() {
            long currentTimeMillis = System.currentTimeMillis();
            // The text is built by concatenating decrypted literal pieces around the four values
            // in the order level, rank, score, priority. The double is rendered by Java string
            // conversion, for example 0.0 for an unset score.
            String s = StringCipher.decrypt(new byte[]{}, new byte[]{}) + getLevel()
                    + StringCipher.decrypt(new byte[]{},
                    new byte[]{}) + getRank() + StringCipher.decrypt(new byte[]{},
                    new byte[]{}) + getScore()
                    + StringCipher.decrypt(new byte[]{},
                    new byte[]{}) + getPriority()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196201L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return s;
        }
    }

    /**
     * Groups a list of readings and a list of tag strings with three int values. The class is
     * final, so its equals relies on instanceof alone and it has no canEqual.
     */
    public static final class Batch {
        /**
         * Null until setTags runs. Every method in this class that reads tags handles null.
         */
        private List<String> tags;
        private int limit;
        private ArrayList<Reading> readings;
        private int index;
        private int size;

        public void setIndex(int index) {
            long currentTimeMillis = System.currentTimeMillis();
            // The index is stored as given; nothing checks it against size, limit or the length of
            // the readings list.
            this.index = index;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196200L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public boolean equals(Object o) {
            long currentTimeMillis = System.currentTimeMillis();
            if (o == this) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196200L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                            new byte[]{}));
                }
                return true;
            }
            // No canEqual check is needed here. Batch is final, so no subclass can exist, and
            // instanceof alone keeps equals symmetric.
            if (!(o instanceof Batch)) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196200L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            Batch other = (Batch) o;
            // The three int fields are compared before the lists, so a cheap mismatch returns
            // without walking any list.
            if (getSize() != other.getSize()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196200L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            if (getLimit() != other.getLimit()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196200L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            if (getIndex() != other.getIndex()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196200L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            ArrayList<Reading> list = getReadings();
            ArrayList<Reading> otherList = other.getReadings();
            // This null-safe test makes two null lists equal, and a null list unequal to any
            // non-null one, even an empty one. Otherwise ArrayList.equals pairs the readings by
            // position and calls Reading.equals on each pair.
            if (list == null ? otherList != null : !list.equals(otherList)) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196200L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            List<String> tagList = getTags();
            List<String> otherTagList = other.getTags();
            // List.equals compares position by position, so the same tags in a different order
            // make two batches unequal. Because it compares contents, a tag list of one List type
            // can still equal a tag list of another type.
            if (tagList == null ? otherTagList != null : !tagList.equals(otherTagList)) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196200L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196200L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return true;
        }

        @Override
        public int hashCode() {
            long currentTimeMillis = System.currentTimeMillis();
            // Example with size, limit and index all 0: ((0 + 59) * 59 + 0) * 59 + 0 = 205379.
            int result = ((getSize() + 59) * 59 + getLimit()) * 59 + getIndex();
            ArrayList<Reading> list = getReadings();
            // A null list adds 43, while an empty ArrayList adds 1 under the List.hashCode rule.
            // Continuing the example with null readings gives 205379 * 59 + 43 = 12117404.
            int withReadings = result * 59 + (list == null ? 43 : list.hashCode());
            List<String> tagList = getTags();
            // List.hashCode calls hashCode on each element, so hashing a Batch hashes every
            // Reading in it. With null tags the example ends at 12117404 * 59 + 43 = 714926879.
            int hash = withReadings * 59 + (tagList != null ? tagList.hashCode() : 43);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196200L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return hash;
        }

        public int getIndex() {
            long currentTimeMillis = System.currentTimeMillis();
            int value = index;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196200L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return value;
        }

        public List<String> getTags() {
            long currentTimeMillis = System.currentTimeMillis();
            // Returns the stored list itself. A caller that edits it changes this batch's equals,
            // hashCode and toString results.
            List<String> value = this.tags;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196200L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return value;
        }

        public void setSize(int size) {
            long currentTimeMillis = System.currentTimeMillis();
            this.size = size;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196200L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
        }

        public int getLimit() {
            long currentTimeMillis = System.currentTimeMillis();
            int value = limit;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196200L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return value;
        }

        public void setLimit(int limit) {
            long currentTimeMillis = System.currentTimeMillis();
            this.limit = limit;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196200L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
        }

        public ArrayList<Reading> getReadings() {
            long currentTimeMillis = System.currentTimeMillis();
            // Returns the live list rather than a snapshot. Adding or removing readings through it
            // alters this batch in place, and so alters any Shelf and Catalog that hold the batch.
            ArrayList<Reading> value = this.readings;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196200L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return value;
        }

        public void setReadings(ArrayList<Reading> readings) {
            long currentTimeMillis = System.currentTimeMillis();
            // Keeps the caller's reference. If the batch is already a key in a hash-based
            // collection, changing the list or the readings in it afterwards leaves the batch
            // filed under a hash it no longer has.
            this.readings = readings;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196200L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
        }

        public int getSize() {
            long currentTimeMillis = System.currentTimeMillis();
            int value = size;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196200L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return value;
        }

        public void setTags(List<String> tags) {
            long currentTimeMillis = System.currentTimeMillis();
            // Accepts any List implementation, whereas readings must be an ArrayList. Equality
            // between batches still works across List types because List.equals compares contents.
            this.tags = tags;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196200L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public String toString() {
            long currentTimeMillis = System.currentTimeMillis();
            // getReadings() and getTags() are appended through their own toString, so each
            // Reading's text appears nested inside. A null list is appended as the text null.
            String s = StringCipher.decrypt(new byte[]{}, new byte[]{})
                    + getSize() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + getLimit()
                    + StringCipher.decrypt(new byte[]{},
                    new byte[]{}) + getIndex()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + getReadings()
                    + StringCipher.decrypt(new byte[]{},
                    new byte[]{}) + getTags()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196200L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return s;
        }
    }

    /**
     * Named group of batches with a separate label and a count. The count is stored on its own and
     * is never derived from the size of the batches list here.
     */
    public static final class Shelf {
        private String name;
        private String label;
        private int count;
        private ArrayList<Batch> batches;

        @Override
        public boolean equals(Object o) {
            long currentTimeMillis = System.currentTimeMillis();
            if (o == this) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196200L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                            new byte[]{}));
                }
                return true;
            }
            // As with Batch, the class is final, so instanceof alone is enough for symmetric
            // equality, and a null argument returns false.
            if (!(o instanceof Shelf)) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196200L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            Shelf other = (Shelf) o;
            // Checks run in the order count, batches, name, label. hashCode mixes the same four
            // fields in the same order.
            if (getCount() != other.getCount()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196200L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            ArrayList<Batch> list = getBatches();
            ArrayList<Batch> otherList = other.getBatches();
            // Comparing the batch lists calls Batch.equals on each pair and, from there,
            // Reading.equals on every reading. The cost therefore grows with the total number of
            // readings on the shelf.
            if (list == null ? otherList != null : !list.equals(otherList)) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196200L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            String s = getName();
            String otherName = other.getName();
            // Names are compared with String.equals, so the comparison is exact and
            // case-sensitive. Two shelves with null names are equal on this field.
            if (s == null ? otherName != null : !s.equals(otherName)) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196200L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            String labelValue = getLabel();
            String otherLabel = other.getLabel();
            if (labelValue == null ? otherLabel != null : !labelValue.equals(otherLabel)) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196200L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196200L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return true;
        }

        @Override
        public int hashCode() {
            long currentTimeMillis = System.currentTimeMillis();
            // With the seed of 1, the first step 1 * 59 + count reduces to count + 59, so a count
            // of 2 gives 61.
            int result = getCount() + 59;
            ArrayList<Batch> list = getBatches();
            // Continuing the example with null batches gives 61 * 59 + 43 = 3642.
            int withBatches = result * 59 + (list == null ? 43 : list.hashCode());
            String s = getName();
            // String.hashCode depends only on the characters, so equal names always contribute the
            // same amount, matching String.equals in equals.
            int withName = withBatches * 59 + (s == null ? 43 : s.hashCode());
            String labelValue = getLabel();
            int hash = withName * 59 + (labelValue != null ? labelValue.hashCode() : 43);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196200L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return hash;
        }

        public void setBatches(ArrayList<Batch> batches) {
            long currentTimeMillis = System.currentTimeMillis();
            // Stores the caller's list itself, so later edits through either reference are shared
            // by both.
            this.batches = batches;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196200L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
        }

        public int getCount() {
            long currentTimeMillis = System.currentTimeMillis();
            int value = count;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196200L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return value;
        }

        public void setCount(int count) {
            long currentTimeMillis = System.currentTimeMillis();
            this.count = count;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196200L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
        }

        public String getLabel() {
            long currentTimeMillis = System.currentTimeMillis();
            String value = this.label;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196200L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return value;
        }

        public String getName() {
            long currentTimeMillis = System.currentTimeMillis();
            String value = name;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196200L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return value;
        }

        public void setLabel(String label) {
            long currentTimeMillis = System.currentTimeMillis();
            this.label = label;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196200L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
        }

        public ArrayList<Batch> getBatches() {
            long currentTimeMillis = System.currentTimeMillis();
            // Returns the live list, not a copy. Edits made through it change this shelf's
            // equality and hash.
            ArrayList<Batch> value = batches;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196200L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return value;
        }

        public void setName(String name) {
            long currentTimeMillis = System.currentTimeMillis();
            this.name = name;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196200L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public String toString() {
            long currentTimeMillis = System.currentTimeMillis();
            // Prints batches first, then name, count and label, an order that differs from both
            // the field declarations and equals. Each Batch in the list prints through
            // Batch.toString.
            String s = StringCipher.decrypt(new byte[]{}, new byte[]{}) + getBatches()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + getName()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + getCount()
                    + StringCipher.decrypt(new byte[]{},
                    new byte[]{}) + getLabel()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196200L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return s;
        }
    }

    /**
     * Both lists start null. Every method in Catalog treats two null lists as equal and hashes a
     * null list as 43.
     */
    private ArrayList<Shelf> archivedShelves;
    private ArrayList<Shelf> shelves;

    @Override
    public boolean equals(Object o) {
        // every method measures its own run time and prints it past a fixed threshold
        long currentTimeMillis = System.currentTimeMillis();
        // The identity check returns before any list is walked, so comparing a catalog with itself
        // skips the deep comparison no matter how many shelves it holds.
        if (o == this) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196201L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return true;
        }
        if (!(o instanceof Catalog)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196201L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        Catalog other = (Catalog) o;
        // Catalog, like Reading, is not final, so the other object's canEqual is consulted to keep
        // equals symmetric with possible subclasses.
        if (!other.canEqual(this)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196201L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        ArrayList<Shelf> list = getShelves();
        ArrayList<Shelf> otherList = other.getShelves();
        // Active shelves are compared first, element by element through Shelf.equals, which
        // descends into every batch and reading.
        if (list == null ? otherList != null : !list.equals(otherList)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196201L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        ArrayList<Shelf> archived = getArchivedShelves();
        ArrayList<Shelf> otherArchived = other.getArchivedShelves();
        // Each list is compared only with its counterpart. Two catalogs holding the same shelves
        // but split differently between active and archived are unequal.
        if (archived == null ? otherArchived != null : !archived.equals(otherArchived)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196201L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196201L) {
            System.out.println(elapsed
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public int hashCode() {
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList<Shelf> list = getShelves();
        // This applies the same seed rule as the nested classes: 1 * 59 plus the first field's
        // hash. With both lists null the result is (43 + 59) * 59 + 43 = 6061.
        int result = (list == null ? 43 : list.hashCode()) + 59;
        ArrayList<Shelf> archived = getArchivedShelves();
        int hash = result * 59 + (archived != null ? archived.hashCode() : 43);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196201L) {
            System.out.println(elapsed
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return hash;
    }

    public void setArchivedShelves(ArrayList<Shelf> archivedShelves) {
        long currentTimeMillis = System.currentTimeMillis();
        // Stores the reference as given. Nothing in this class moves shelves between the active
        // and archived lists or keeps them disjoint; a caller archiving a shelf must edit both
        // lists itself.
        this.archivedShelves = archivedShelves;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196201L) {
            System.out.println(elapsed
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public ArrayList<Shelf> getShelves() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the live list, so adding a shelf through it is immediately part of this
        // catalog's equals and hashCode.
        ArrayList<Shelf> value = shelves;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196201L) {
            System.out.println(elapsed
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setShelves(ArrayList<Shelf> shelves) {
        long currentTimeMillis = System.currentTimeMillis();
        // Replaces the reference outright. The previous list is no longer reachable through this
        // catalog but is left unchanged.
        this.shelves = shelves;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196201L) {
            System.out.println(elapsed
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public ArrayList<Shelf> getArchivedShelves() {
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList<Shelf> value = this.archivedShelves;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196201L) {
            System.out.println(elapsed
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean canEqual(Object o) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null argument yields false here too, since instanceof is false for null.
        boolean result = o instanceof Catalog;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196201L) {
            System.out.println(elapsed
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        // Active shelves print before archived ones, each through Shelf.toString. The output for a
        // full catalog therefore contains the text of every batch and reading in it, and a null
        // list appears as the word null.
        String s = StringCipher.decrypt(new byte[]{},
                new byte[]{}) + getShelves() + StringCipher.decrypt(new byte[]{},
                new byte[]{}) + getArchivedShelves()
                + StringCipher.decrypt(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196201L) {
            System.out.println(elapsed
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return s;
    }
}
