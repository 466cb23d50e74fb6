/*
 * Plain fields that fastjson maps from a bid response JSON. The top level holds a no-bid reason, a
 * token and seat bids, and each seat bid holds bids with notice and loss URLs and a price.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidResponse {
    @JSONField(name = "nbr")
    public String noBidReason;
    @JSONField(name = "token")
    public String token;
    @JSONField(name = "seatbid")
    public List<SeatBid> seatBids;

    public static class SeatBid {
        @JSONField(name = "bid")
        public List<Bid> bids;

        public static class Bid {
            @JSONField(name = "nurl")
            public String noticeUrl;
            @JSONField(name = "lurl")
            public String lossUrl;
            /**
             * Kept as a String, so callers must parse it before comparing numerically.
             */
            @JSONField(name = "price")
            public String price;
        }
    }
}
