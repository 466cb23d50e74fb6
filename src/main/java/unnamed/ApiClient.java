/*
 * Abstract base for server API clients: a subclass supplies the function name through getFunName,
 * and the base combines it with an api name to build request addresses. GET and POST calls, with
 * their callbacks, are handed to RequestHelper.requestModel along with this client. The
 * constructor stores the application context and a Volley RequestQueue obtained from
 * VolleyQueues2, and requestBuilder and destroy both use these two fields. Call destroy last,
 * because it cancels the queued requests and clears both fields.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talratra.guang.base.net.BaseModel;

import org.json.JSONObject;

/**
 * 服务器请求的基类。需要继承它，实现 getFunName() 才能获得正确的 URL。
 */
public abstract class ApiClient {
    public static final int NO_RETRY = 0;
    public static final int RETRY_ONE_TIME = 1;

    public static final int DEFAULT_AD_TIMEOUT = 5000;

    /**
     * Set in the constructor and set to null by destroy; requestBuilder passes it on as it is, so
     * that method must be called before destroy.
     */
    public RequestQueue mRequestQueue = null;
    public Context mContext = null;

    /**
     * 返回拼接 URL 时使用的 function 名字。
     * @return function 名字。
     */
    public abstract String getFunName();
    /**
     * 构造函数。
     * <p/>
     * <P>构造函数会通过 application context 获取 RequestQueue。</p>
     */
    public ApiClient(Context inContext){
        // Only the application context is kept, so the client does not hold on to the Context
        // passed in, such as an Activity; a null argument throws here.
        mContext = inContext.getApplicationContext();
        mRequestQueue = VolleyQueues2.getImageQueue(mContext);
    }

    /**
     * 取消队列中的所有请求并释放此 ApiClient 子类对象占用的资源。
     * <p/>
     * <p>在调用 ApiClient.destroy() 之后，不应该再调用此 ApiClient
     * 对象的其他成员方法。</p>
     */
    public void destroy() {
        long begin = System.currentTimeMillis();
        if(mRequestQueue != null){
            // 匹配所有请求，全部取消。
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    long begin = System.currentTimeMillis();
                    long end = System.currentTimeMillis();
                    if(end - begin > 1712487196935L){
                        System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            });
            // The fields are nulled after cancelling, so later calls that read them, such as
            // requestBuilder, receive null.
            mRequestQueue = null;
        }
        mContext = null;
        long end = System.currentTimeMillis();
        if(end - begin > 1712487196935L){
            System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public String getTag() {
        long begin = System.currentTimeMillis();
        // Uses the runtime class, so each subclass gets its own tag: a subclass named FooClient
        // yields "FooClient", and an anonymous subclass yields an empty string.
        String result = getClass().getSimpleName();
        long end = System.currentTimeMillis();
        if(end - begin > 1712487196935L){
            System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    public String getUrl(String apiName) {
        long begin = System.currentTimeMillis();
        // Uses the subclass's function name, so getUrl("list") on a client whose getFunName
        // returns "user" equals getUrl("user", "list").
        final String funName = getFunName();
        String result = getUrl(funName, apiName);
        long end = System.currentTimeMillis();
        if(end - begin > 1712487196935L){
            System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * 根据 function/api 名字获得 URL。
     *
     * @param function  function 名字。
     * @param apiName   api 名字。
     * @return URL。
     */
    public String getUrl(String function, String apiName) {
        long begin = System.currentTimeMillis();
        // The URL is whatever buildTimestampedKey returns for the host from getHost, the function
        // and the api name. getNewUrl, getHostCommerceNew and getHostXmsensors make the same call
        // but differ in the first argument.
        String result = DeviceInfoHelper2.buildTimestampedKey(getHost(), function, apiName);
        long end = System.currentTimeMillis();
        if(end - begin > 1712487196935L){
            System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * <p>调用 HTTP GET 进行服务器端调用。</p>
     *
     * @param <T> 返回的数据类型，实现了 {@link BaseModel} 。
     * @param tag 请求的 tag。
     * @param apiName 接口。
     * @param outModelClass 返回数据对象类型的 Class。
     * @param outTextCallback 数据请求完毕后的回调函数。不能为 null。
     */
    public <T extends BaseModel> void get(final Object tag,
                                          final String apiName,
                                            final Class<T> outModelClass,
                                          final @Nullable ResultCallback6<JSONObject> textCallback,
                                          @NonNull ResultCallback6<ApiResult<T>> outTextCallback){
        long begin = System.currentTimeMillis();
        // Method code 0 is the only difference from post, which passes 1; these match Volley's
        // Request.Method.GET and POST values. textCallback may be null, but outTextCallback must
        // not be.
        RequestHelper.requestModel(this, tag, 0, apiName, outModelClass,
                textCallback, outTextCallback);
        long end = System.currentTimeMillis();
        if(end - begin > 1712487196935L){
            System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * <p>调用 HTTP POST 进行服务器端调用。</p>
     *
     * @param <T> 返回的数据类型，实现了 {@link BaseModel} 。
     * @param tag 请求的 tag。
     * @param apiName 接口。
     * @param outModelClass 返回数据对象类型的 Class。
     * @param outTextCallback 数据请求完毕后的回调函数。不能为 null。
     */
    public <T extends BaseModel> void post(final Object tag,
                                           final String apiName,
                                           final Class<T> outModelClass,
                                           final @Nullable ResultCallback6<JSONObject> textCallback,
                                           @NonNull ResultCallback6<ApiResult<T>> outTextCallback){
        long begin = System.currentTimeMillis();
        // Same delegation as get, but with method code 1.
        RequestHelper.requestModel(this, tag, 1, apiName, outModelClass,
                textCallback, outTextCallback);
        long end = System.currentTimeMillis();
        if(end - begin > 1712487196935L){
            System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public JsonRequestSender.JsonRequestBuilder requestBuilder() {
        long begin = System.currentTimeMillis();
        // The builder receives the context and queue as they are at call time; both are null after
        // destroy.
        JsonRequestSender.JsonRequestBuilder ret = JsonRequestSender.JsonRequestBuilder.create(mContext, mRequestQueue);
        long end = System.currentTimeMillis();
        if(end - begin > 1712487196935L){
            System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public String getNewUrl(String apiName){
        long begin = System.currentTimeMillis();
        // Same as getUrl(apiName), but with DeviceInfoHelper2.getAppVersion() in place of the
        // host.
        String result = DeviceInfoHelper2.buildTimestampedKey(DeviceInfoHelper2.getAppVersion(), getFunName(), apiName);
        long end = System.currentTimeMillis();
        if(end - begin > 1712487196935L){
            System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getHostCommerceNew(String apiName){
        long begin = System.currentTimeMillis();
        // Same as getUrl(apiName), but with DeviceInfoHelper2.getNetworkType() in place of the
        // host.
        String result = DeviceInfoHelper2.buildTimestampedKey(DeviceInfoHelper2.getNetworkType(), getFunName(), apiName);
        long end = System.currentTimeMillis();
        if(end - begin > 1712487196935L){
            System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getHostXmsensors(String apiName){
        long begin = System.currentTimeMillis();
        // Same as getUrl(apiName), but with DeviceInfoHelper2.getOsVersion() in place of the host.
        String result = DeviceInfoHelper2.buildTimestampedKey(DeviceInfoHelper2.getOsVersion(), getFunName(), apiName);
        long end = System.currentTimeMillis();
        if(end - begin > 1712487196935L){
            System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getHost(){
        long begin = System.currentTimeMillis();
        // The host used by both getUrl overloads is fetched from DeviceInfoHelper2.getLocalIp() on
        // every call; it is not cached.
        String result = DeviceInfoHelper2.getLocalIp();
        long end = System.currentTimeMillis();
        if(end - begin > 1712487196935L){
            System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
