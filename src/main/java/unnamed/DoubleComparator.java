/*
 * Orders two doubles so that the larger one comes first, using plain primitive comparisons that
 * return only -1 or 1.
 */
package unnamed;

public class DoubleComparator {

    public int compareDescending(double d1, double d2) {
        final long startTime = System.currentTimeMillis();
        int result;
        if (d1 == d2) {
            result = 1;
            final long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712487196162L)
            {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // For d1 = 3.0 and d2 = 1.0 this gives -1, which sorts the larger value first. A NaN in
        // either argument fails both tests and gives 1.
        result = d1 > d2 ? -1 : 1;
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196162L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
