/*
 * Implements the in-app purchase function. It keeps purchase state in MMKV (buy time, an accepted
 * code, the time of the last server query and the user fingerprint that state was saved for),
 * loads it once at construction, and answers queries from it before asking the server through
 * RemoteApiClient. Every server call is asynchronous, and results reach the caller only through
 * the supplied success and failure callbacks. Orders placed by iiIIiI1iii are answered through
 * OrderCallback, which passes payment to a registered module; ProductPayCallback or
 * SubscribePayCallback then report the outcome and call back into sendEvent. The id given to
 * I1I1iIIiI travels with order and order-list requests and is null until that call.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyManager implements FunctionInnerBuy {

    /**
     * MMKV store name used by clearCache and persistBuyTime; the constructor and the other methods
     * open their store with their own fixed name.
     */
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key under which persistBuyTime writes the buy timestamp.
     */
    private static final String buyTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String orderKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cacheTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key for the user fingerprint that persistBuyTime writes beside the buy time, so later reads
     * can tell whose state it is.
     */
    private static final String userIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Package-private so OrderCallback can hand the application context to the payment module.
     */
    Application application;
    private RemoteApiClient api;

    /**
     * Set only by I1I1iIIiI and never persisted; it is sent as-is with orders and order queries.
     */
    private String userId;
    /**
     * Zero means no purchase is known; any positive value lets i11IIllIi1 answer without the
     * server.
     */
    private long buyTime;
    /**
     * A non-empty value makes II1liiI verify codes locally instead of posting them.
     */
    private String cachedCode;
    /**
     * Time of the last successful server query in i11IIllIi1; zero means none has been recorded.
     */
    private long cacheTime;
    /**
     * Fingerprint read at construction and compared with computeUserId to decide whether cached
     * state is stale.
     */
    private String savedUserId;

    /**
     * Reads the persisted state once; later changes are written both to these fields and to the
     * store, so the two stay in step within a process.
     */
    public InnerBuyManager(Application application) {
        this.application = application;
        this.api = new RemoteApiClient(application);
        MMKV mmkv = MmkvHelper2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        buyTime = mmkv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        // No default is passed, so a missing key yields MMKV's own default for a long.
        cacheTime = mmkv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cachedCode = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // May be null when the key is absent; the isEmpty check in i11IIllIi1 treats null like
        // empty.
        savedUserId = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds the fingerprint by concatenating one device-info field, the SDK user token and the
     * test-URL flag. Example: on the same device, a new token or a switch between test and live
     * URLs gives a different string, so i11IIllIi1 drops the cached state.
     */
    private String computeUserId() {
        long __start = System.currentTimeMillis();
        String userId = DeviceInfoHelper2.buildDeviceInfo(application).optString(StringDecoder.decode(new byte[]{}, new byte[]{})) + SdkCore.getUserToken() + SdkCore.getConfig().isUseTestUrl();
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1712487196613L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userId;
    }

    /**
     * Reports one payment outcome with order id, pay type, result code and message through the
     * SdkConfig2 module. A JSONException is only printed and the event is still reported with
     * whatever keys were already added.
     */
    void sendEvent(String orderId, int payType, int code, String msg) {
        long __start = System.currentTimeMillis();
        JSONObject event = new JSONObject();
        try {
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderId);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payType);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleRegistry2.get(SdkConfig2.class).reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1712487196613L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wipes every key in the store, not just the buy time; the caller must reset the in-memory
     * fields itself, as i11IIllIi1 does.
     */
    private void clearCache() {
        long __start = System.currentTimeMillis();
        MMKV mmkv = MmkvHelper2.getMmkv(storeName);
        mmkv.clearAll();
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1712487196613L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Saves the buy time from an order reply and stores the current fingerprint with it, so a
     * later i11IIllIi1 sees the state as belonging to this user. Both order paths call it before
     * decrypting, so the time is kept even if decryption fails.
     */
    void persistBuyTime(long buyTimestamp) {
        long __start = System.currentTimeMillis();
        buyTime = buyTimestamp;
        MMKV mmkv = MmkvHelper2.getMmkv(storeName);
        mmkv.encode(buyTimeKey, buyTimestamp);
        mmkv.encode(userIdKey, computeUserId());
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1712487196613L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only holds the id in memory for later requests; nothing is written to the store.
     */
    @Override
    public void I1I1iIIiI(String userId) {
        long __start = System.currentTimeMillis();
        this.userId = userId;
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1712487196613L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Verifies a code, first against the locally cached accepted code and otherwise with the
     * server. An empty or null code fails with -1 before any other check.
     */
    @Override
    public void II1liiI(String code, SuccessCallback<String> successCallback, ResultListener3 failCallback) {
        long __start = System.currentTimeMillis();
        if (TextUtils.isEmpty(code)) {
            if (failCallback != null) failCallback.onResult(new ApiError(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            long __elapsed = System.currentTimeMillis() - __start;
            if (__elapsed > 1712487196613L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A code that was already accepted is checked locally
        if (!TextUtils.isEmpty(cachedCode)) {
            // A different code than the cached one fails with code 2, the same code the server's
            // result 2 maps to.
            if (cachedCode.equals(code)) {
                successCallback.onSuccess(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                failCallback.onResult(new ApiError(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long __elapsed = System.currentTimeMillis() - __start;
            if (__elapsed > 1712487196613L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Only reached when no code has been accepted yet; the server's result field decides the
        // outcome.
        api.postWithString(code, new ResponseCallbacks.ResponseListener() {
            public void handleResponse(JSONObject response) {
                long __start = System.currentTimeMillis();
                int retCode = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                switch (retCode) {
                    case 1:
                        // Caching in memory before persisting lets later calls in the same process
                        // take the local path at once.
                        cachedCode = code;
                        MMKV mmkv = MmkvHelper2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                        successCallback.onSuccess(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case 2:
                        failCallback.onResult(new ApiError(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        break;
                    case 3:
                        failCallback.onResult(new ApiError(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        break;
                    default:
                        // Any other result, including a missing field, which optInt reads as 0,
                        // fails with code 0.
                        failCallback.onResult(new ApiError(0, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        break;
                }
                long __elapsed = System.currentTimeMillis() - __start;
                if (__elapsed > 1712487196612L) {
                    System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Entry point used by the listener; a response that is not a JSONObject would throw
            // ClassCastException here.
            @Override
            public void handleResponse(Object o) {
                long __start = System.currentTimeMillis();
                handleResponse((JSONObject) o);
                long __elapsed = System.currentTimeMillis() - __start;
                if (__elapsed > 1712487196612L) {
                    System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new ResponseCallbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                long __start = System.currentTimeMillis();
                // Transport failures are reported as 500 with Volley's message, which can be null.
                failCallback.onResult(new ApiError(500, error.getMessage()));
                long __elapsed = System.currentTimeMillis() - __start;
                if (__elapsed > 1712487196613L) {
                    System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1712487196613L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the id last passed to I1I1iIIiI, not the fingerprint from computeUserId.
     */
    @Override
    public String getUserId() {
        long __start = System.currentTimeMillis();
        String __returnValue = userId;
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1712487196613L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __returnValue;
    }

    /**
     * Delivers purchase state from one of three sources in order: a known buy time, a query made
     * earlier the same rounded day, or the server. It never calls a failure path; even a network
     * error ends in onSuccess.
     */
    @Override
    public void i11IIllIi1(SuccessCallback<li1llI1ll> successCallback) {
        long __start = System.currentTimeMillis();
        // Cached values belong to another user id: drop them
        if (!TextUtils.isEmpty(savedUserId)) {
            // Checked only when a fingerprint was loaded, so on a first run with an empty store
            // nothing is cleared.
            String currentUserId = computeUserId();
            if (!currentUserId.equals(savedUserId)) {
                clearCache();
                buyTime = 0;
                cachedCode = "";
                cacheTime = 0;
            }
        }
        // Any recorded purchase is answered from memory with no server call.
        if (buyTime > 0) {
            li1llI1ll result = new li1llI1ll();
            result.i1l111II(buyTime);
            result.l1I1(cachedCode);
            successCallback.onSuccess(result);
            long __elapsed = System.currentTimeMillis() - __start;
            if (__elapsed > 1712487196613L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // With no buy time but a query already made the same rounded day, the cached answer is
        // reused; its buy time is then always 0, as the previous branch did not return.
        if (cacheTime > 0 && ServerTime.isSameRoundedDay(System.currentTimeMillis(), cacheTime)) {
            li1llI1ll result = new li1llI1ll();
            result.i1l111II(buyTime);
            result.l1I1(cachedCode);
            successCallback.onSuccess(result);
            long __elapsed = System.currentTimeMillis() - __start;
            if (__elapsed > 1712487196613L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        api.postEmpty(new ResponseCallbacks.ResponseListener() {
            public void handleResponse(JSONObject response) {
                long __start = System.currentTimeMillis();
                String userId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long newBuyTime = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // When the returned string equals one fixed value it is replaced with empty, so
                // that value is never cached as a code.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(userId)) {
                    userId = "";
                }
                li1llI1ll result = new li1llI1ll();
                result.i1l111II(newBuyTime);
                result.l1I1(userId);
                // Memory and store are updated together; setting cacheTime to now lets later calls
                // the same day skip the server.
                buyTime = newBuyTime;
                cachedCode = userId;
                cacheTime = System.currentTimeMillis();
                MMKV mmkv = MmkvHelper2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), newBuyTime);
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheTime);
                // The current fingerprint is saved so the next start can detect a user change.
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), computeUserId());
                successCallback.onSuccess(result);
                long __elapsed = System.currentTimeMillis() - __start;
                if (__elapsed > 1712487196612L) {
                    System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void handleResponse(Object o) {
                long __start = System.currentTimeMillis();
                handleResponse((JSONObject) o);
                long __elapsed = System.currentTimeMillis() - __start;
                if (__elapsed > 1712487196612L) {
                    System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new ResponseCallbacks.ErrorListener() {
            // A failed query is returned as a zeroed result and nothing is cached, so the next
            // call asks the server again.
            @Override
            public void onError(VolleyError error) {
                long __start = System.currentTimeMillis();
                li1llI1ll result = new li1llI1ll();
                result.i1l111II(0);
                result.l1I1("");
                successCallback.onSuccess(result);
                long __elapsed = System.currentTimeMillis() - __start;
                if (__elapsed > 1712487196612L) {
                    System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1712487196613L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as iIIIIii with a null id.
     */
    @Override
    public void iI1i11l1(SuccessCallback<JSONArray> successCallback, ResultListener3 failCallback) {
        long __start = System.currentTimeMillis();
        iIIIIii(null, successCallback, failCallback);
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1712487196613L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fetches the goods list for the given id; a reply without the expected array fails with -1,
     * transport errors are converted by ApiError.fromVolleyError.
     */
    @Override
    public void iIIIIii(String id, SuccessCallback<JSONArray> successCallback, ResultListener3 failCallback) {
        long __start = System.currentTimeMillis();
        api.postOptionalParam(id, response -> {
            long __start2 = System.currentTimeMillis();
            JSONArray goods = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (goods != null) {
                successCallback.onSuccess(goods);
            } else {
                failCallback.onResult(new ApiError(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long __elapsed2 = System.currentTimeMillis() - __start2;
            if (__elapsed2 > 1712487196613L) {
                System.out.println(__elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, error -> {
            long __start2 = System.currentTimeMillis();
            failCallback.onResult(ApiError.fromVolleyError(error));
            long __elapsed2 = System.currentTimeMillis() - __start2;
            if (__elapsed2 > 1712487196613L) {
                System.out.println(__elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1712487196613L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Places an order. Only pay types 0, 1 and 2 are accepted; anything else fails with -1 and
     * sends nothing.
     */
    @Override
    public void iiIIiI1iii(Activity activity, int payType, illIIl goodsInfo, SuccessCallback<lIii1i> successCallback, ResultListener3 failCallback) {
        long __start = System.currentTimeMillis();
        if (payType != 0 && payType != 1 && payType != 2) {
            failCallback.onResult(new ApiError(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            long __elapsed = System.currentTimeMillis() - __start;
            if (__elapsed > 1712487196613L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Type 0 is treated as 1. Example: a call with 0 is posted as 1, and OrderCallback then
        // takes its WxApiCallback branch.
        if (payType == 0) payType = 1;
        // The reply goes to OrderCallback with the adjusted pay type; transport errors are logged
        // with their code and then forwarded.
        api.postWithExtras(userId, goodsInfo.illIIl(), goodsInfo.lIii1i(), payType, goodsInfo.l1I1(), new OrderCallback(this, failCallback, payType, successCallback, activity), error -> {
            long __start2 = System.currentTimeMillis();
            ApiError pe = ApiError.fromVolleyError(error);
            AdLogger.logErrorCode(pe.getCode(), StringDecoder.decode(new byte[]{}, new byte[]{}) + pe.getMsg());
            failCallback.onResult(pe);
            long __elapsed2 = System.currentTimeMillis() - __start2;
            if (__elapsed2 > 1712487196613L) {
                System.out.println(__elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1712487196613L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shortcut that orders with pay type 1 from the current top activity.
     */
    @Override
    public void ilIIiIlI(illIIl goodsInfo, SuccessCallback<lIii1i> successCallback, ResultListener3 failCallback) {
        long __start = System.currentTimeMillis();
        iiIIiI1iii(ActivityUtils.getTopActivity(), 1, goodsInfo, successCallback, failCallback);
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1712487196613L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fetches the order list for the id set by I1I1iIIiI; a reply without the expected array fails
     * with -1.
     */
    @Override
    public void ilIIlliIiI(SuccessCallback<JSONArray> successCallback, ResultListener3 failCallback) {
        long __start = System.currentTimeMillis();
        api.postOptionalQuery(userId, response -> {
            long __start2 = System.currentTimeMillis();
            JSONArray ordersJson = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (ordersJson != null) {
                successCallback.onSuccess(ordersJson);
            } else {
                failCallback.onResult(new ApiError(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long __elapsed2 = System.currentTimeMillis() - __start2;
            if (__elapsed2 > 1712487196613L) {
                System.out.println(__elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, error -> {
            long __start2 = System.currentTimeMillis();
            failCallback.onResult(ApiError.fromVolleyError(error));
            long __elapsed2 = System.currentTimeMillis() - __start2;
            if (__elapsed2 > 1712487196613L) {
                System.out.println(__elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1712487196613L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Orders with a fixed pay type of 2 and, instead of opening a payment screen, reports the
     * decrypted code to the AdLoader2 module. It fails with -1 at once when a fixed required
     * package is not installed.
     */
    @Override
    public void l1Illll(illIIl useGoodsInfo, SuccessCallback<lIii1i> successCallback, ResultListener3 failCallback) {
        long __start = System.currentTimeMillis();
        if (!AppUtils2.isPackageInstalled(application, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            failCallback.onResult(new ApiError(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            long __elapsed = System.currentTimeMillis() - __start;
            if (__elapsed > 1712487196613L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        api.postWithCode(userId, useGoodsInfo.illIIl(), 2, new ResponseCallbacks.ResponseListener() {
            public void handleResponse(JSONObject response) {
                long __start = System.currentTimeMillis();
                // A null reply fails with -1 without touching stored state.
                if (response == null) {
                    failCallback.onResult(new ApiError(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    long __elapsed = System.currentTimeMillis() - __start;
                    if (__elapsed > 1712487196611L) {
                        System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                String decryptedData = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String orderId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long newBuyTime = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The buy time is stored before decryption, so it stays saved even if the steps
                // below throw.
                persistBuyTime(newBuyTime);
                try {
                    String realCode = CryptoUtil.decrypt(decryptedData, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ModuleRegistry2.get(AdLoader2.class).reportEvent(SdkCore.getAppContext(), realCode);
                    lIii1i result = new lIii1i();
                    result.lIii1i(orderId);
                    successCallback.onSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    failCallback.onResult(new ApiError(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                long __elapsed = System.currentTimeMillis() - __start;
                if (__elapsed > 1712487196611L) {
                    System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void handleResponse(Object o) {
                long __start = System.currentTimeMillis();
                handleResponse((JSONObject) o);
                long __elapsed = System.currentTimeMillis() - __start;
                if (__elapsed > 1712487196611L) {
                    System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, error -> {
            long __start2 = System.currentTimeMillis();
            failCallback.onResult(ApiError.fromVolleyError(error));
            long __elapsed2 = System.currentTimeMillis() - __start2;
            if (__elapsed2 > 1712487196613L) {
                System.out.println(__elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1712487196613L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Queries one order's status by parsing the whole reply with fastjson into OrderStatus; a null
     * parse result fails with -1.
     */
    @Override
    public void lIil1(String orderId, SuccessCallback<OrderStatus> successCallback, ResultListener3 failCallback) {
        long __start = System.currentTimeMillis();
        api.postOptionalPayload(orderId, new ResponseCallbacks.ResponseListener() {
            public void handleResponse(JSONObject response) {
                long __start = System.currentTimeMillis();
                OrderStatus status = JSON.parseObject(response.toString(), OrderStatus.class);
                if (status != null) {
                    successCallback.onSuccess(status);
                } else {
                    failCallback.onResult(new ApiError(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                long __elapsed = System.currentTimeMillis() - __start;
                if (__elapsed > 1712487196611L) {
                    System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void handleResponse(Object o) {
                long __start = System.currentTimeMillis();
                handleResponse((JSONObject) o);
                long __elapsed = System.currentTimeMillis() - __start;
                if (__elapsed > 1712487196611L) {
                    System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new ResponseCallbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                long __start = System.currentTimeMillis();
                failCallback.onResult(ApiError.fromVolleyError(error));
                long __elapsed = System.currentTimeMillis() - __start;
                if (__elapsed > 1712487196612L) {
                    System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1712487196613L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
