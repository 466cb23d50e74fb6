/*
 * Orders ExpiringLoader entries by their loader's score, highest first, for sorting through the
 * raw Comparator interface. compare casts both arguments and delegates to compareScores, so any
 * other element type throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public class ScoreComparator implements Comparator {
    @Override
    public int compare(final Object first, final Object second) {
        final long startTime = System.currentTimeMillis();
        // A null element fails when compareScores dereferences its loader field.
        final int compareScores = this.compareScores((ExpiringLoader) first, (ExpiringLoader) second);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196174L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return compareScores;
    }

    // Sorts in descending order of score.
    public int compareScores(final ExpiringLoader expiringLoader, final ExpiringLoader expiringLoader2) {
        final long startTime = System.currentTimeMillis();
        final double firstScore = expiringLoader.loader.getScore();
        // The arguments are reversed: with scores 0.8 and 0.5, Double.compare(0.5, 0.8) returns
        // -1, so 0.8 sorts first. Equal scores give 0, and a NaN score sorts ahead of every
        // number.
        final int compare = Double.compare(expiringLoader2.loader.getScore(), firstScore);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196174L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return compare;
    }
}
