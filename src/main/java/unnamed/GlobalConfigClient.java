/*
 * Fetches the global config in two forms: a protobuf request whose response is converted to
 * AdConfig5 before reaching the listener, and a JSON request whose JSONObject reaches the listener
 * as is. Both carry the usage counter and the supported group packages from SdkCore's config,
 * build their URL with getNewUrl and send with method 1 and a RetryPolicy of 10000, 1, 1.0f.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalConfigClient extends ApiClient {
    public GlobalConfigClient(Context context){
        super(context);
    }

    @Override
    public String getFunName(){
        long start = System.currentTimeMillis();

        // A fixed value; getNewUrl uses it as the middle part of every URL key.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});

        if (System.currentTimeMillis() - start > 1712487196187L){
            System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;

    }

    @Override
    public String getNewUrl(String funName){
        long start = System.currentTimeMillis();
        String resolution = DeviceInfoHelper2.getScreenResolution();
        String currentTimestamp = getFunName();
        // The URL is built from three parts in this order: the screen resolution, getFunName's
        // value, then the caller's function name.
        String key = DeviceInfoHelper2.buildTimestampedKey(resolution, currentTimestamp, funName);

        if (System.currentTimeMillis() - start > 1712487196187L){
            System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return key;
    }

    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Fetches the global config as protobuf and passes the converted bean to the listener.
     */
    public void fetchGlobalConfig(ResponseCallbacks.ResponseListener<AdConfig5> listener,
                                  ResponseCallbacks.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        String url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        // The counter is narrowed to int for the protobuf field, while the JSON path puts the
        // value from getCounter unconverted.
        GlobalConfigBeanPb.Req.Builder reqBuilder = GlobalConfigBeanPb.Req.newBuilder()
                .setOperationCount((int) UsageReporter.getInstance().getCounter())
                .addAllSupportGroupPackages(SdkCore.getConfig().getSupportGroupPackages());
        
        // Errors from the call go straight to errorListener; nothing here retries beyond what the
        // RetryPolicy does.
        ProtoCall.newBuilder(SdkCore.getApplication(),GlobalConfigBeanPb.Resp.getDefaultInstance())
                .setRequestMessage(reqBuilder.build())
                .setUrl(url)
                .setMethod(1)
                .setSuccessListener(pbResp -> {
                    long start1 = System.currentTimeMillis();
                    // With a null listener the response is not converted at all, so success does
                    // nothing.
                    if (listener != null) {
                        // The cast relies on ProtoCall parsing into the Resp type given by
                        // getDefaultInstance above.
                        AdConfig5 converted = ConfigConverter.convertResp((GlobalConfigBeanPb.Resp) pbResp);
                        listener.onResponse(converted);
                    }
                    if (System.currentTimeMillis() - start1 > 1712487196187L){
                        System.out.println(System.currentTimeMillis()-start1+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(errorListener)
                .setHandler(new RetryPolicy(10000, 1, 1.0f))
                .build()
                .execute();
        if (System.currentTimeMillis() - start > 1712487196187L){
            System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void fetchGlobalConfigJson(ResponseCallbacks.ResponseListener<JSONObject> listener,
                                      ResponseCallbacks.ErrorListener errorListener){

        long start = System.currentTimeMillis();
        String url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = null;

        // If either put throws, the exception is ignored and the object is sent with only the
        // fields put before it.
        try {
            jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkCore.getConfig().getSupportGroupPackages());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UsageReporter.getInstance().getCounter());
        } catch (JSONException ignored) {

        }

        // The JSON response goes to the listener unchanged, with no conversion to AdConfig5.
        JsonApiClient.newBuilder(SdkCore.getApplication())
                .setUrl(url)
                .setParams(jsonObject)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .setHandler(new RetryPolicy(10000, 1, 1.0f))
                .build()
                .execute();

        if (System.currentTimeMillis() - start > 1712487196187L){
            System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
