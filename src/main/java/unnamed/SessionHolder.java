/*
 * Wraps one AdConfig5 session fixed at construction and answers whether its request frequency
 * config turns on high-price recycling.
 */
package unnamed;

public class SessionHolder {

    /**
     * Final and possibly null, since the constructor stores its argument without a check.
     */
    private final AdConfig5 session;

    public SessionHolder(AdConfig5 session) {
        this.session = session;
    }

    // True when the session has a request frequency config whose high-price recycle status is 1.
    public boolean hasActiveSession() {
        long t0 = System.currentTimeMillis();
        // Each check short-circuits, so a null session or a missing adReqFreqConfig yields false
        // instead of throwing; only a status of exactly 1 counts, so 0 or 2 give false.
        boolean result = getSession() != null && getSession().adReqFreqConfig != null && getSession().adReqFreqConfig.highPriceUnshowRecycleStatus == 1;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196425L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public AdConfig5 getSession() {
        long t0 = System.currentTimeMillis();
        AdConfig5 result = session;
        long execTime = System.currentTimeMillis() - t0;
        if (execTime > 1712487196425L) System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
