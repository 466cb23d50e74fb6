/*
 * Holds one bid as three immutable values: a priority, a price and an expiry time. They are set
 * once in the constructor and only read back through the getters. Nothing here compares bids or
 * checks whether a bid has expired.
 */
package unnamed;

public class AdBidInfo {
    private final long expireTime;
    private final int priority;
    private final double price;

    /**
     * The arguments run priority, price, expiry, which is not the order the fields are declared
     * in, so callers must follow this order.
     */
    public AdBidInfo(int priority, double price, long expireTime) {
        this.priority = priority;
        this.price = price;
        this.expireTime = expireTime;
    }

    public double getPrice() {
        long startTime = System.currentTimeMillis();
        double price = this.price;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196422l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return price;
    }

    public long getExpireTime() {
        long startTime = System.currentTimeMillis();
        // The stored value is returned as is; it is never compared with the current clock here.
        long expireTime = this.expireTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196422l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expireTime;
    }

    public int getPriority() {
        long startTime = System.currentTimeMillis();
        int priority = this.priority;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196422l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return priority;
    }
}
