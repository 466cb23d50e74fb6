/*
 * Data classes that fastjson fills from a bid response. The root holds a request id and a nested
 * origin response, and that origin response holds a list of bids with notice URLs and prices. Each
 * JSON key is bound explicitly through @JSONField, so the Java field names may change without
 * changing the wire format.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdResponse2 {
    // 根JSON对象的字段
    @JSONField(name = "ksOriginResponse")
    public ResponseData ksOriginResponse;

    @JSONField(name = "requestId")
    public String requestId;

    // ksOriginResponse对象的内部结构
    public static class ResponseData {
        @JSONField(name = "impAdInfo")
        public String impAdInfo;

        @JSONField(name = "extra")
        public String extra;

        @JSONField(name = "result")
        public String result;

        @JSONField(name = "cookie")
        public String cookie;

        /**
         * Null when the key is absent from the JSON. Callers must check before iterating.
         */
        @JSONField(name = "adBids")
        public List<BidItem> adBids;

        @JSONField(name = "errorMsg")
        public String errorMsg;

        @JSONField(name = "llsid")
        public String llsid;

        @JSONField(name = "egid")
        public String egid;

        // adBids数组中每个元素的结构
        public static class BidItem {
            @JSONField(name = "lossNoticeUrl")
            public String lossNoticeUrl;

            @JSONField(name = "winNoticeUrl")
            public String winNoticeUrl;

            @JSONField(name = "creativeId")
            public String creativeId;

            /**
             * Both prices are kept as strings, so callers must parse them before comparing bids.
             */
            @JSONField(name = "bidEcpm")
            public String bidEcpm;

            @JSONField(name = "ecpm")
            public String ecpm;
        }
    }
}
