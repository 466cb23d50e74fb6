/*
 * Lazily created singleton that posts one request carrying device info plus a match flag, an owner
 * and a test name. sendRequest builds a token from this client's request tag and the debug flag,
 * then wraps the device JSON with a status. It queues a CompressedJsonRequest on the inherited
 * request queue and returns an HttpResponse made from that request.
 */
package unnamed;

import org.json.JSONObject;

public class CloudRequestClient extends VolleyRequestHelper {
	private static volatile CloudRequestClient instance = null;

	public CloudRequestClient() {
		super(AppContextHolder.getApplication());
	}

	public static CloudRequestClient getInstance() {
		// Double-checked locking: the volatile field and the second null check inside the lock
		// keep two racing threads from each building an instance.
		if (instance == null) {
			synchronized (CloudRequestClient.class) {
				if (instance == null) {
					instance = new CloudRequestClient();
				}
			}
		}
		return instance;
	}

	public HttpResponse sendRequest(
			TestMatchInfo requestInfo,
			ResponseCallbacks.ResponseListener<JSONObject> successCallback,
			ResponseCallbacks.ErrorListener errorCallback
	) throws Exception {
		String sign = DeviceInfoHelper.buildTokenParam(StringDecoder.decode(new byte[] {}, new byte[] {}), getRequestTag(), DebugConfig.isDebug());

		// The device-info object is the base, and the three test fields are added to it before it
		// is wrapped, so they sit inside the status wrapper.
		JSONObject paramJsonObject = DeviceInfoHelper.buildWrappedDeviceInfo(context);
		paramJsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestInfo.isMatch);
		paramJsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestInfo.owner);
		paramJsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestInfo.testName);

		CompressedJsonRequest request = new CompressedJsonRequest(sign, DeviceInfoHelper.wrapWithStatus(paramJsonObject, DebugConfig.isDebug()), successCallback, errorCallback);
		request.setPrefixEnabled(true);
		requestQueue.add(request);
		return HttpResponse.of(request);
	}

	@Override
	public String buildRequestTag() {
		return StringDecoder.decode(new byte[] {}, new byte[] {});
	}
}
