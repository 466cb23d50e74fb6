/*
 * Declares the purchase operations that an implementation supplies, each answering later through
 * callbacks. Success goes to a SuccessCallback and failure to a ResultListener3, except
 * i11IIllIi1, which takes only a success callback. The nested classes carry the data: illIIl
 * describes the goods of an order, lIii1i the order that comes back, li1llI1ll a purchase and
 * OrderStatus an order's state. lIii1i and OrderStatus both carry an orderId string, the same kind
 * of value that lIil1 takes.
 */
package com.talratra.guang.base.services.function;

import android.app.Activity;

import org.json.JSONArray;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ResultListener3;
import unnamed.SuccessCallback;

/**
 * In-app purchase of the SDK: products, commodities, orders and their status.
 */
public interface FunctionInnerBuy {

    /** Binds the purchases to a user. */
    void I1I1iIIiI(String userId);

    /** Queries an order by its code; answers the order's data. */
    void II1liiI(String code, SuccessCallback<String> successCallback, ResultListener3 failCallback);

    /**
     * Returns the user id that the implementation keeps, and may be null if none was given.
     */
    String getUserId();

    /** Loads what the user bought. */
    void i11IIllIi1(SuccessCallback<li1llI1ll> successCallback);

    /** Loads the commodities on sale. */
    void iI1i11l1(SuccessCallback<JSONArray> successCallback, ResultListener3 failCallback);

    /** Loads the commodities of one type (see {@link CommodityType}). */
    void iIIIIii(@CommodityType String type, SuccessCallback<JSONArray> successCallback, ResultListener3 failCallback);

    /** Starts the payment of an order with the given pay type. */
    void iiIIiI1iii(Activity activity, int payType, illIIl goodsInfo, SuccessCallback<lIii1i> successCallback, ResultListener3 failCallback);

    /** Creates an order. */
    void ilIIiIlI(illIIl goodsInfo, SuccessCallback<lIii1i> successCallback, ResultListener3 failCallback);

    /** Loads the purchase records. */
    void ilIIlliIiI(SuccessCallback<JSONArray> successCallback, ResultListener3 failCallback);

    /** Prepares an order paid with a code. */
    void l1Illll(illIIl goodsInfo, SuccessCallback<lIii1i> successCallback, ResultListener3 failCallback);

    /** Queries the status of an order. */
    void lIil1(String orderId, SuccessCallback<OrderStatus> successCallback, ResultListener3 failCallback);

    /** The kinds of commodity. */
    @Retention(RetentionPolicy.SOURCE)
    @interface CommodityType {
    }

    /** What the user bought: when, and the code of the purchase. */
    class li1llI1ll {
        /**
         * buyTime has no unit stated here, and the setter stores it unchanged.
         */
        public long buyTime;
        public String code;

        public void i1l111II(long buyTime) {
            this.buyTime = buyTime;
        }

        public void l1I1(String code) {
            this.code = code;
        }
    }

    /** The goods of an order: its id, its price and its extra data. */
    class illIIl {
        public String goodsId;
        /**
         * price is an int with no unit or range check here.
         */
        public int price;
        public String extra;

        /**
         * Plain accessors: the first returns goodsId, the second price and the third extra. The
         * class has no setters, so callers assign its public fields directly.
         */
        public String illIIl() {
            return goodsId;
        }

        public int lIii1i() {
            return price;
        }

        public String l1I1() {
            return extra;
        }
    }

    /** The result of an order: its id. */
    class lIii1i {
        /**
         * A public field with a setter but no getter, so callers read orderId directly.
         */
        public String orderId;

        public void lIii1i(String orderId) {
            this.orderId = orderId;
        }
    }

    /** The status of an order, as the server answers it. */
    class OrderStatus {
        public String orderId;
        /**
         * status holds the server's raw int, and no constants for its values are defined here.
         */
        public int status;
    }
}
