/*
 * Sends JSON requests for a set of remote endpoints on top of ApiClient. Each post method turns
 * one of seven path constants into a URL with the inherited getUrl and fills a JSONObject from its
 * arguments, skipping some keys when their argument is empty. It then builds a JsonApiClient from
 * the inherited mContext with that URL, the body, the caller's success and error listeners and
 * method code 1, and calls execute. Responses reach the caller only through those listeners, since
 * the methods return nothing. getHost returns DeviceInfoHelper2.getCarrierName(), getFunName
 * returns a decoded string, and every method wraps its work in the same elapsed-time check.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteApiClient extends ApiClient {

	/**
	 * Decoded once when the class is initialized; the seven path fields are resolved the same way
	 * and are never reassigned afterwards.
	 */
	private static final String queryPath = StringDecoder.decode(new byte[] {}, new byte[] {});

	private static final String fullPath = StringDecoder.decode(new byte[] {}, new byte[] {});

	private static final String stringPath = StringDecoder.decode(new byte[] {}, new byte[] {});

	private static final String emptyPath = StringDecoder.decode(new byte[] {}, new byte[] {});

	private static final String indexedPath = StringDecoder.decode(new byte[] {}, new byte[] {});

	private static final String optionalParamPath = StringDecoder.decode(new byte[] {}, new byte[] {});

	private static final String optionalQueryPath = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Hands the context to ApiClient, and the post methods later read it back as mContext to build
     * their requests.
     */
    public RemoteApiClient( Context context) {
		super(context);
	}

	@Override
	public String getFunName() {
		long startTime = System.currentTimeMillis();
		// Decoded on every call and before the second clock read, so the decode time is counted in
		// timeTaken.
		String result = StringDecoder.decode(new byte[] {}, new byte[] {});
		long endTime = System.currentTimeMillis();
		long timeTaken = ( endTime - startTime );
		// timeTaken is the milliseconds spent decoding; for example 2 is not greater than
		// max_time, so nothing prints and result is returned unchanged.
		long max_time = 1_712_487_196_610L;
		if (timeTaken > max_time)
		{
			System.out.println((timeTaken + (StringDecoder.decode(new byte[] {}, new byte[] {}))));
		}
		return result;
	}

	@Override
	public String getHost() {
		long startTime = System.currentTimeMillis();
		// The value is fetched from DeviceInfoHelper2 on every call rather than kept in a field.
		String result = DeviceInfoHelper2.getCarrierName();
		long endTime = System.currentTimeMillis();
		long timeTaken = ( endTime - startTime );
		long max_time = 1_712_487_196_610L;
		if (timeTaken > max_time)
		{
			System.out.println((timeTaken + (StringDecoder.decode(new byte[] {}, new byte[] {}))));
		}
		return result;
	}

    /**
     * deviceId and userAgent are optional, and their keys are left out when null or empty;
     * trafficSource, appId and deviceOS are always put.
     */
    public void postWithExtras(String deviceId, String trafficSource, int appId, int deviceOS, String userAgent, final ResponseCallbacks.ResponseListener<JSONObject> success, final ResponseCallbacks.ErrorListener error) {
		long startTime = System.currentTimeMillis();
        String url = getUrl(fullPath);
		JSONObject body = new JSONObject();
		// If any put throws JSONException, the empty catch swallows it and the request is still
		// sent with whatever keys were added before the failure.
		try {
			if ( !TextUtils.isEmpty(deviceId))
			{
				body.put(StringDecoder.decode(new byte[] {}, new byte[] {}), deviceId);
			}
			body.put(StringDecoder.decode(new byte[] {}, new byte[] {}), trafficSource);
			body.put(StringDecoder.decode(new byte[] {}, new byte[] {}), appId);
			body.put(StringDecoder.decode(new byte[] {}, new byte[] {}), deviceOS);
			if ( !TextUtils.isEmpty(userAgent))
			{
				body.put(StringDecoder.decode(new byte[] {}, new byte[] {}), userAgent);
			}
		} catch (JSONException e) {
		}
        // The builder result is cast to JsonApiClient and executed at once, and the timing below
        // stops when execute() returns.
        JsonApiClient req = (JsonApiClient) JsonApiClient.newBuilder(mContext).setUrl(url).setParams(body).setSuccessListener(success).setErrorListener(error).setMethod(1).build();
        req.execute();
		long endTime = System.currentTimeMillis();
		long timeTaken = ( endTime - startTime );
		long max_time = 1_712_487_196_610L;
		if (timeTaken > max_time)
		{
			System.out.println((timeTaken + (StringDecoder.decode(new byte[] {}, new byte[] {}))));
		}
    }

	public void postOptionalParam(String trafficSource, final ResponseCallbacks.ResponseListener<JSONObject> success, final ResponseCallbacks.ErrorListener error) {
		long startTime = System.currentTimeMillis();
        String url = getUrl(queryPath);
		// body stays null when trafficSource is null or empty, since TextUtils.isEmpty treats both
		// as empty, and that null is what setParams receives.
		JSONObject body = null;
		if ( !TextUtils.isEmpty(trafficSource))
		{
			body = new JSONObject();
			try {
				body.put(StringDecoder.decode(new byte[] {}, new byte[] {}), trafficSource);
			} catch (JSONException e) {
			}
		}
        JsonApiClient req = (JsonApiClient) JsonApiClient.newBuilder(mContext).setUrl(url).setParams(body).setSuccessListener(success).setErrorListener(error).setMethod(1).build();
        req.execute();
		long endTime = System.currentTimeMillis();
		long timeTaken = ( endTime - startTime );
		long max_time = 1_712_487_196_610L;
		if (timeTaken > max_time)
		{
			System.out.println((timeTaken + (StringDecoder.decode(new byte[] {}, new byte[] {}))));
		}
	}

	/**
	 * Always sends an empty JSON object, never null, and takes its URL from optionalParamPath.
	 */
	public void postEmpty( final ResponseCallbacks.ResponseListener<JSONObject> success, final ResponseCallbacks.ErrorListener error) {
		long startTime = System.currentTimeMillis();
        String url = getUrl(optionalParamPath);
		JSONObject body = new JSONObject();
        JsonApiClient req = (JsonApiClient) JsonApiClient.newBuilder(mContext).setUrl(url).setParams(body).setSuccessListener(success).setErrorListener(error).setMethod(1).build();
        req.execute();
		long endTime = System.currentTimeMillis();
		long timeTaken = ( endTime - startTime );
		long max_time = 1_712_487_196_610L;
		if (timeTaken > max_time)
		{
			System.out.println((timeTaken + (StringDecoder.decode(new byte[] {}, new byte[] {}))));
		}
	}

	public void postWithCode(String subAffiliate, String platform, int affiliate, final ResponseCallbacks.ResponseListener<JSONObject> success, final ResponseCallbacks.ErrorListener error) {
		long startTime = System.currentTimeMillis();
		// The URL comes from indexedPath; subAffiliate is optional, while platform and affiliate
		// are always put.
		String url = getUrl(indexedPath);
		JSONObject body = new JSONObject();
		try {
			if ( !TextUtils.isEmpty(subAffiliate))
			{
				body.put(StringDecoder.decode(new byte[] {}, new byte[] {}), subAffiliate);
			}
			body.put(StringDecoder.decode(new byte[] {}, new byte[] {}), platform);
			body.put(StringDecoder.decode(new byte[] {}, new byte[] {}), affiliate);
			// The fourth key always carries the integer 1, whatever the arguments are.
			body.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 1);
		} catch (JSONException e) {
		}
		JsonApiClient req = (JsonApiClient) JsonApiClient.newBuilder(mContext).setUrl(url).setParams(body).setSuccessListener(success).setErrorListener(error).setMethod(1).build();
		req.execute();
		long endTime = System.currentTimeMillis();
		long timeTaken = ( endTime - startTime );
		long max_time = 1_712_487_196_610L;
		if (timeTaken > max_time)
		{
			System.out.println((timeTaken + (StringDecoder.decode(new byte[] {}, new byte[] {}))));
		}
	}

	public void postWithString(String pub_id, final ResponseCallbacks.ResponseListener<JSONObject> success, final ResponseCallbacks.ErrorListener error) {
		long startTime = System.currentTimeMillis();
        String url = getUrl(optionalQueryPath);
		JSONObject body = new JSONObject();
		try {
			// pub_id is put without an emptiness check, unlike the optional fields in the other
			// methods.
			body.put(StringDecoder.decode(new byte[] {}, new byte[] {}), pub_id);
		} catch (JSONException e) {
		}
        JsonApiClient req = (JsonApiClient) JsonApiClient.newBuilder(mContext).setUrl(url).setParams(body).setSuccessListener(success).setErrorListener(error).setMethod(1).build();
        req.execute();
		long endTime = System.currentTimeMillis();
		long timeTaken = ( endTime - startTime );
		long max_time = 1_712_487_196_610L;
		if (timeTaken > max_time)
		{
			System.out.println((timeTaken + (StringDecoder.decode(new byte[] {}, new byte[] {}))));
		}
	}

	public void postOptionalPayload(String language, final ResponseCallbacks.ResponseListener<JSONObject> success, final ResponseCallbacks.ErrorListener error) {
		long startTime = System.currentTimeMillis();
        String url = getUrl(stringPath);
		// Follows the same shape as postOptionalParam: a null or empty language leaves body null,
		// and otherwise body holds only the language key.
		JSONObject body = null;
		if ( !TextUtils.isEmpty(language))
		{
			body = new JSONObject();
			try {
				body.put(StringDecoder.decode(new byte[] {}, new byte[] {}), language);
			} catch (JSONException e) {
			}
		}
        JsonApiClient req = (JsonApiClient) JsonApiClient.newBuilder(mContext).setUrl(url).setParams(body).setSuccessListener(success).setErrorListener(error).setMethod(1).build();
        req.execute();
		long endTime = System.currentTimeMillis();
		long timeTaken = ( endTime - startTime );
		long max_time = 1_712_487_196_610L;
		if (timeTaken > max_time)
		{
			System.out.println((timeTaken + (StringDecoder.decode(new byte[] {}, new byte[] {}))));
		}
	}

	public void postOptionalQuery(String appId, final ResponseCallbacks.ResponseListener<JSONObject> success, final ResponseCallbacks.ErrorListener error) {
		long startTime = System.currentTimeMillis();
		// Unlike postOptionalPayload, an empty appId still yields a non-null body with no keys,
		// and the URL comes from emptyPath.
		String url = getUrl(emptyPath);
		JSONObject body = new JSONObject();
		try {
			if ( !TextUtils.isEmpty(appId))
			{
				body.put(StringDecoder.decode(new byte[] {}, new byte[] {}), appId);
			}
		} catch (JSONException e) {
		}
		JsonApiClient req = (JsonApiClient) JsonApiClient.newBuilder(mContext).setUrl(url).setParams(body).setSuccessListener(success).setErrorListener(error).setMethod(1).build();
		req.execute();
		long endTime = System.currentTimeMillis();
		long timeTaken = ( endTime - startTime );
		// This is the last copy of the timing check, and the threshold literal is repeated in each
		// of this class's nine methods.
		long max_time = 1_712_487_196_610L;
		if (timeTaken > max_time)
		{
			System.out.println((timeTaken + (StringDecoder.decode(new byte[] {}, new byte[] {}))));
		}
	}
}
