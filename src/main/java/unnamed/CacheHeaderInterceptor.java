/*
 * OkHttp interceptor that lets each request choose, through a request header, how its response is
 * returned: the normal cache type passes it through, the review-force type removes two response
 * headers and sets a third, and anything else returns a rebuilt copy.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.web.webviewcache.GZCacheType;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        //获取请求
        Request request = chain.request();
        String cacheTypeKey=StringDecoder.decode(new byte []{},new byte []{});
        String cacheType=request.header(cacheTypeKey);
        // The rest of the chain always runs before the header value is examined.
        Response originalResponse=chain.proceed(request);

        //正常缓存：直接返回原响应
        if(!TextUtils.isEmpty(cacheType)&&String.valueOf(GZCacheType.NORMAL.ordinal()).equals(cacheType)){
            return originalResponse;
        }

        //审核强制缓存：移除两个响应头并设置一个响应头
        if(!TextUtils.isEmpty(cacheType)&&String.valueOf(GZCacheType.GZ_REVIEW_FORCE.ordinal()).equals(cacheType)){
            Response response = originalResponse.newBuilder()
                    .removeHeader(StringDecoder.decode(new byte []{}, new byte []{}))
                    .removeHeader(StringDecoder.decode(new byte []{}, new byte []{}))
                    .header(StringDecoder.decode(new byte []{}, new byte []{}), StringDecoder.decode(new byte []{}, new byte []{}))
                    .build();
            return response;
        }

        //其他情况：返回原响应的副本
        Response response = originalResponse.newBuilder()
                .build();
        return response;
    }
}
