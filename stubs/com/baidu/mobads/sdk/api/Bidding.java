// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api): the price and bidding reports shared by its ads.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;

abstract class Bidding {
    private final String ecpmLevel = StandIn.ecpmLevel();
    String appSid;
    RequestParameters parameters;

    public String getECPMLevel() {
        return ecpmLevel;
    }

    /**
     * Does nothing in this stub; the real SDK reports the win.
     */
    public void biddingSuccess(String secondPrice) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }
}
