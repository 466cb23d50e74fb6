/*
 * Runs a JSON request through an ApiRequest2 helper and fans its results out to two listener sets.
 * The helper calls back into handleResponse and onError; raw JSON goes to the listener captured
 * from the superclass, and parsed output goes to the one from setSuccessListener. Parser and
 * listeners must be set before starting, and ensureLoginThenStart fetches user info first when no
 * user id is known.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

import unnamed.ResponseCallbacks.ErrorListener;
import unnamed.ResponseCallbacks.ResponseListener;

/**
 * 在 JSON 请求之上，可选地用 {@link #setParser} 把响应解析为 T，
 * 再分发给 {@link #setSuccessListener} 设置的监听器。
 */
public final class ParsedJsonRequest<T> extends JsonRequestSender
        implements ResponseListener<JSONObject>, ErrorListener {

    /**
     * Copies of the superclass's listeners as they stood when the constructor ran.
     */
    private final ResponseListener<JSONObject> internalSuccessListener;
    private final ErrorListener internalErrorListener;


    // 负责请求部分的逻辑处理
    private final ApiRequest2 requestHelper;

    private ErrorListener errorListener2;
    private Transformer<T, JSONObject> parser;
    private ResponseListener<T> successListener2;
    private String signedBody;

    public ParsedJsonRequest(RequestBuilder2 builder) {
        super(builder.loader);
        requestHelper = new ApiRequest2(builder);

        // Captured after super() has run, so later changes to the inherited field do not affect
        // this copy.
        internalSuccessListener = successListener;
        internalErrorListener = errorListener;

        requestHelper.setSuccessListener(this);
        requestHelper.setErrorListener(this);
    }

    public ParsedJsonRequest<T> setParser(Transformer<T, JSONObject> parser) {
        this.parser = parser;
        return this;
    }

    public ParsedJsonRequest<T> setSuccessListener(ResponseListener<T> successListener) {
        this.successListener2 = successListener;
        return this;
    }

    /**
     * 发起网络请求
     */
    public final void startRequest() {
        requestHelper.execute();
    }

    @Override
    public JSONObject getRequestBody() {
        return requestHelper.getRequestBody();
    }

    /**
     * 这部分逻辑判断是否已经登录，如果没有登录则先获取用户信息之后再发起请求
     */
    public final void ensureLoginThenStart() {
        AccountApi accountService;
        try {
            // If the account module cannot be obtained, the method only logs and returns, without
            // starting the request or reporting an error.
            accountService = ModuleRegistry2.get(AccountApi.class);
        } catch (Exception e) {
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // 拿到 userId 之后判断是否为空，走不同的逻辑
        UserInfo userInfo = accountService.getUserInfo();
        // A null UserInfo and an empty user id both count as not logged in.
        if (TextUtils.isEmpty(userInfo == null ? null : userInfo.getUserId())) {
            // 如果没有登录，则先登录
            accountService.fetchUserInfo(new ResponseListener<UserInfo>() {
                @Override
                public void handleResponse(UserInfo response) {
                    startRequest();
                }
            }, new ErrorListener() {
                @Override
                public void onError(VolleyError error) {
                    // A failed user-info fetch is reported through onErrorResponse, and the
                    // request is never sent.
                    ParsedJsonRequest.this.onErrorResponse(error);
                }
            });
        } else {
            // 已经登录直接调起网络请求
            startRequest();
        }
    }

    @Override
    public String buildSignedBody(boolean secretArgs) {
        try {
            signedBody = requestHelper.buildSignedBody(secretArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If signing throws, the value stored by the last successful call is returned, or null if
        // none succeeded.
        return signedBody;
    }

    public void deliverResponse(final JSONObject response) {
        if (internalSuccessListener != null) {
            // Raw JSON is posted to the main thread before any parsing.
            TimedRunner.runOnMain(new Runnable() {
                @Override
                public void run() {
                    internalSuccessListener.onResponse(response);
                }
            });
        }
        if (parser != null) {
            // 解析网络请求获得到的数据
            final T parsed = parser.transform(response);

            // 解析后分发响应结果
            if (successListener2 != null) {
                TimedRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        successListener2.onResponse(parsed);
                    }
                });
            }
        }
    }

    /**
     * 设置接收错误回调的监听器
     */
    public ParsedJsonRequest<?> setErrorListener(ErrorListener errorListener) {
        this.errorListener2 = errorListener;
        return this;
    }

    /**
     * 对错误信息做统一处理后分发
     */
    @Override
    public void onError(VolleyError error) {
        // Both listeners receive the same normalized error on the main thread, the internal one
        // first.
        final VolleyError error2 = ErrorUtils.normalizeVolleyError(error);

        TimedRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (internalErrorListener != null) {
                    internalErrorListener.onErrorResponse(error2);
                }
                if (errorListener2 != null) {
                    errorListener2.onErrorResponse(error2);
                }
            }
        });
    }

    @Override
    public void handleResponse(JSONObject response) {
        deliverResponse(response);
    }

    public final void cancel() {
        requestHelper.cancelRequest();
    }
}
