/*
 * Fetches ad strategy data from a server whose host depends on the configured platform id. Each
 * request method builds its URL in getNewUrl from getHost, getFunName and one of two fixed path
 * choices, then sends it. requestStrategy and requestStrategyFile send an empty protobuf request
 * through ProtoCall and receive typed protobuf responses. requestStrategyConfig sends an empty
 * JSON body through JsonApiClient with caching off and a retry policy. Callers get results only
 * through the success and error listeners they pass in.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import org.json.JSONObject;

/**
 * 简要说明:用来去 拉取策略数据
 */
public class StrategyRequester extends ApiClient {

    public StrategyRequester(Context context) {
        super(context);
    }

    /**
     * Picks one of two fixed decoded paths by the flag; requestStrategy always passes true.
     */
    private String getStrategyPath(boolean localMvc) {
        long start=System.currentTimeMillis();
        if (localMvc) {
            String ret=StringDecoder.decode(new byte[]{}, new byte[]{});
            long d=System.currentTimeMillis()-start;
            if(d>1712487196183L) {
                System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        } else {
            String ret=StringDecoder.decode(new byte[]{}, new byte[]{});
            long d=System.currentTimeMillis()-start;
            if(d>1712487196183L) {
                System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
    }

    /**
     * Same pattern as getStrategyPath: true feeds requestStrategyFile and false feeds
     * requestStrategyConfig.
     */
    private String getStrategyFilePath(boolean localMvc) {
        long start=System.currentTimeMillis();
        if (localMvc) {
            String ret=StringDecoder.decode(new byte[]{}, new byte[]{});
            long d=System.currentTimeMillis()-start;
            if(d>1712487196183L) {
                System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        } else {
            String ret=StringDecoder.decode(new byte[]{}, new byte[]{});
            long d=System.currentTimeMillis()-start;
            if(d>1712487196183L) {
                System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
    }

    //function name
    @Override
    public String getFunName() {
        long start=System.currentTimeMillis();
        // Fixed decoded name that getNewUrl places between the host and the path of every URL it
        // builds.
        String ret=StringDecoder.decode(new byte[]{}, new byte[]{});
        long d=System.currentTimeMillis()-start;
        if(d>1712487196183L) {
            System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getHost() {
        long start=System.currentTimeMillis();
        // Platform id 0 gets one fixed host and every other id gets the second; the lookup runs on
        // each call, so the host follows whatever SdkConfig2 holds at request time.
        if (ModuleRegistry2.get(SdkConfig2.class).getPlatformId() == 0) {
            String ret=StringDecoder.decode(new byte[]{}, new byte[]{});
            long d=System.currentTimeMillis()-start;
            if(d>1712487196183L) {
                System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
        String ret=StringDecoder.decode(new byte[]{}, new byte[]{});
        long d=System.currentTimeMillis()-start;
        if(d>1712487196183L) {
            System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getNewUrl(String path) {
        long start=System.currentTimeMillis();
        // Host, function name and path are joined by DeviceInfoHelper2.buildTimestampedKey rather
        // than by plain concatenation, so that helper decides the final URL form.
        String url = DeviceInfoHelper2.buildTimestampedKey(getHost(), getFunName(), path);
        long d=System.currentTimeMillis()-start;
        if(d>1712487196183L) {
            System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * 拉取广告策略
     */
    public void requestStrategyFile(ResponseCallbacks.ResponseListener<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> sl, ResponseCallbacks.ErrorListener el) {
        long start=System.currentTimeMillis();
        String url = getNewUrl(getStrategyFilePath(true));
        // The request message carries no fields; the response's default instance fixes which
        // message type sl receives.
        AdAutoStrategyFileProto.AdAutoStrategyFileRequest.Builder adAutoStrategyRequest = AdAutoStrategyFileProto.AdAutoStrategyFileRequest.newBuilder();
        ProtoCall<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> call = (ProtoCall<AdAutoStrategyFileProto.AdAutoStrategyFileResponse>) ProtoCall.newBuilder(SdkCore.getApplication(),
                AdAutoStrategyFileProto.AdAutoStrategyFileResponse.getDefaultInstance())
                .setRequestMessage(adAutoStrategyRequest.build())
                .setUrl(url)
                .setMethod(1)
                .setSuccessListener(sl)
                .setErrorListener(el)
                .build();
        call.execute();
        long d=System.currentTimeMillis()-start;
        if(d>1712487196183L) {
            System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 策略配置数据拉取
     */
    public void requestStrategyConfig(ResponseCallbacks.ResponseListener<JSONObject> sl, ResponseCallbacks.ErrorListener el) {
        long start=System.currentTimeMillis();
        // This uses getStrategyFilePath(false), not getStrategyPath, so the config endpoint comes
        // from the file-path helper.
        String url = getNewUrl(getStrategyFilePath(false));
        JSONObject jsonObject = new JSONObject();
        // The JSON params are empty and caching is turned off; a RetryPolicy handler is attached,
        // and method code 1 matches the protobuf calls.
        JsonApiClient jsonApiClient = JsonApiClient.newBuilder(SdkCore.getApplication())
                .setUrl(url)
                .setParams(jsonObject)
                .setSuccessListener(sl)
                .setShouldCache(false)
                .setErrorListener(el)
                .setMethod(1)
                .setHandler(new RetryPolicy(30000, 3, 1f))
                .build();
        jsonApiClient.execute();
        long d=System.currentTimeMillis()-start;
        if(d>1712487196183L) {
            System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 拉取广告策略
     */
    public void requestStrategy(ResponseCallbacks.ResponseListener<AdAutoStrategyProto.AdAutoStrategyResponse> sl, ResponseCallbacks.ErrorListener el) {
        long start=System.currentTimeMillis();
        // Same flow as requestStrategyFile, but with the strategy path and the AdAutoStrategy
        // message types.
        String url = getNewUrl(getStrategyPath(true));
        AdAutoStrategyProto.AdAutoStrategyRequest.Builder adAutoStrategyRequest = AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder();
        ProtoCall<AdAutoStrategyProto.AdAutoStrategyResponse> call = (ProtoCall<AdAutoStrategyProto.AdAutoStrategyResponse>) ProtoCall.newBuilder(SdkCore.getApplication(),
                AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance())
                .setRequestMessage(adAutoStrategyRequest.build())
                .setUrl(url)
                .setMethod(1)
                .setSuccessListener(sl)
                .setErrorListener(el)
                .build();
        call.execute();
        long d=System.currentTimeMillis()-start;
        if(d>1712487196183L) {
            System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
