/*
 * Adapts the TTAdSdk ad SDK to the AdLoaderBase loader. loadAd starts SDK initialization using an
 * app id taken from the config, or else from a header value. An atomic flag lets only one caller
 * start initialization, while later callers are queued in a listener set that notifyListeners
 * answers and empties when the SDK's start callback reports success or failure. The class also
 * pushes a consent flag into the SDK config and requests missing runtime permissions when an
 * activity is shown. CustomController answers the SDK's questions about which device identifiers
 * it may use.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class TtAdAdapter extends AdLoaderBase {

	/**
	 * Callbacks waiting on an initialization that is already running; every access synchronizes on
	 * the set itself, and notifyListeners empties it after each result so no listener hears twice.
	 */
	public final Set<Callback2> listeners = new HashSet<>();
	/**
	 * Set true by the one loadAd call that wins compareAndSet and reset by notifyListeners,
	 * whatever the outcome.
	 */
	public final AtomicBoolean initializing = new AtomicBoolean(false);

	@Override
	public void logStatus(boolean accepted) {
		// Builds a one-element JSON array holding a fixed key and a value chosen by accepted, then
		// sends its string form to TTAdSdk.updateAdConfig.
		long startTime = System.currentTimeMillis();
		JSONArray configs = new JSONArray();
		try {
			JSONObject config = new JSONObject();
			config.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			config.put(
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				accepted ? StringDecoder.decode(new byte[]{0}, new byte[]{}) : StringDecoder.decode(new byte[]{1}, new byte[]{}));
			// The object is added only after both puts succeed, so if either put throws, the array
			// is sent empty as "[]".
			configs.put(config);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String data = configs.toString();
		TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(data).build());

		String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + accepted;
		LogHelper2.warn(null, msg);
		long endTime = System.currentTimeMillis();
		long costTime = endTime - startTime;
		if (costTime > 1712487196762L) {
			System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

	@Override
	public void onActivityShown(Activity activity) {
		long startTime = System.currentTimeMillis();
		super.onActivityShown(activity);
		// checkSelfPermission and requestPermissions exist only from API 23
		// (Build.VERSION_CODES.M), and the check runs only while the inherited enabled flag is
		// set.
		if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			List<String> permissions = new ArrayList<String>();
			if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
				!= PackageManager.PERMISSION_GRANTED) {
				permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
				!= PackageManager.PERMISSION_GRANTED) {
				permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
				!= PackageManager.PERMISSION_GRANTED) {
				permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
				!= PackageManager.PERMISSION_GRANTED) {
				permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			// Only permissions not yet granted are requested, in one batch with request code 1025,
			// and the answer arrives in the activity's onRequestPermissionsResult.
			if (permissions.size() > 0) {
				String[] array = new String[permissions.size()];
				permissions.toArray(array);
				activity.requestPermissions(array, 1025);
			}
		}
        // enabled is cleared on every path, so the prompt is tried at most once each time enabled
        // is set, even on API levels below 23.
        enabled = false;
		long endTime = System.currentTimeMillis();
		long costTime = endTime - startTime;
		if (costTime > 1712487196762L) {
			System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void doLoadAd(Context context, AppConfig2 config) {
		long startTime = System.currentTimeMillis();
		LogHelper2.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
		// No callback is passed, so the outcome reaches only listeners that are already queued.
		loadAd(context, config, null);
		long endTime = System.currentTimeMillis();
		long costTime = endTime - startTime;
		if (costTime > 1712487196762L) {
			System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public final void notifyListeners(boolean result, String message, Callback2 callback) {
		long startTime = System.currentTimeMillis();
		// The flag is reset before any callback runs, so a callback that calls loadAd again, for
		// example to retry after a failure, starts a new initialization instead of being queued.
		initializing.set(false);
		if (callback != null) {
			// The caller that started initialization is told first, then each queued listener; the
			// starter's own callback is never put in the set, so it is not called twice.
			callback.onResult(result, message);
		}
		synchronized (listeners) {
			if (listeners.size() > 0) {
				for (Callback2 cb : listeners) {
					cb.onResult(result, message);
				}
				listeners.clear();
			}
		}
		long endTime = System.currentTimeMillis();
		long costTime = endTime - startTime;
		if (costTime > 1712487196762L) {
			System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void loadAd(Context context, AppConfig2 appConfig, Callback2 callback) {
		long startTime = System.currentTimeMillis();
		// Losing compareAndSet means another initialization is in flight; because notifyListeners
		// also resets the flag after success, a call made after it has finished wins and
		// initializes again.
		if (!initializing.compareAndSet(false, true)) {
			if (callback != null) {
				// A ready SDK answers at once; otherwise the callback waits in the set for
				// notifyListeners, and a null callback is simply dropped.
				if (isReady()) {
					callback.onResult(true, null);
					LogHelper2.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
				} else {
					synchronized (listeners) {
						listeners.add(callback);
					}
					LogHelper2.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
			long endTime = System.currentTimeMillis();
			long costTime = endTime - startTime;
			if (costTime > 1712487196762L) {
				System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
            return;
        }
        LogHelper2.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
		String targetHeader = StringDecoder.decode(new byte[]{}, new byte[]{});
		// An app id from getCsjAppId takes priority; the first header value is the fallback, and a
		// null or empty list leaves the id empty.
		String appId = appConfig.getCsjAppId();
		if (TextUtils.isEmpty(appId)) {
			List<String> list = appConfig.getHeaderValues(targetHeader);
			if (list != null && list.size() > 0) {
				appId = list.get(0);
			}
        }
		// Failing through notifyListeners rather than returning directly resets the flag and also
		// fails every listener queued meanwhile.
		if (TextUtils.isEmpty(appId)) {
			LogHelper2.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
			notifyListeners(false, StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
			long endTime = System.currentTimeMillis();
			long costTime = endTime - startTime;
			if (costTime > 1712487196762L) {
				System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
            return;
        }
        TTAdConfig.Builder config =
			new TTAdConfig.Builder()
				.appId(appId)
				.useTextureView(true)
				.appName(appConfig.getAppName())
				.titleBarTheme(1)
				.allowShowNotify(true)
				.debug(appConfig.isDebug())
				.directDownloadNetworkType(4, 3, 5, 2)
				.supportMultiProcess(true);
		// The controller decides which device data the SDK may read, so it must be attached before
		// build().
		config.customController(new CustomController(context));
		TTAdSdk.init(context, config.build());
        // start reports back asynchronously, so loadAd returns while initializing is still true,
        // and later calls keep being queued until fail or success runs.
        TTAdSdk.start(new TTAdSdk.Callback() {
			@Override
			public void fail(int code, String message) {
				long startTime = System.currentTimeMillis();
				// The error code and SDK message are merged into one text; this callback is the
				// one captured from the enclosing loadAd call.
				message = String.format(Locale.CHINA,
					StringDecoder.decode(new byte[]{}, new byte[]{}), code, message);
				LogHelper2.error(null, message);
				notifyListeners(false, message, callback);
				long endTime = System.currentTimeMillis();
				long costTime = endTime - startTime;
				if (costTime > 1712487196752L) {
					System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
            }

			@Override
			public void success() {
				long startTime = System.currentTimeMillis();
				// markReady runs before notifying, so any listener that checks isReady() on
				// success already sees true.
				markReady();
				LogHelper2.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
				notifyListeners(true, null, callback);
				long endTime = System.currentTimeMillis();
				long costTime = endTime - startTime;
				if (costTime > 1712487196752L) {
					System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
            }
        });
		long endTime = System.currentTimeMillis();
		long costTime = endTime - startTime;
		if (costTime > 1712487196762L) {
			System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public boolean isAvailable(int type) {
		long startTime = System.currentTimeMillis();
		// Only types 2 and 5 are available, a set separate from supportsType's, which does not
		// contain 5.
		boolean result = type == 2 || type == 5;
		long endTime = System.currentTimeMillis();
		long costTime = endTime - startTime;
		if (costTime > 1712487196762L) {
			System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	@Override
	public boolean isExpired() {
		long startTime = System.currentTimeMillis();
		long endTime = System.currentTimeMillis();
		long costTime = endTime - startTime;
		if (costTime > 1712487196762L) {
			System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// Always returns true.
		return true;
	}

	@Override
	public String getSdkName() {
		long startTime = System.currentTimeMillis();
		String result = StringDecoder.decode(new byte[]{}, new byte[]{});
		long endTime = System.currentTimeMillis();
		long costTime = endTime - startTime;
		if (costTime > 1712487196762L) {
			System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	@Override
	public boolean supportsType(int type) {
		long startTime = System.currentTimeMillis();
		// Accepts exactly types 2, 4, 6, 8 and 12; any other value returns false.
		boolean result = type == 2 || type == 4 || type == 6 || type == 8 || type == 12;
		long endTime = System.currentTimeMillis();
		long costTime = endTime - startTime;
		if (costTime > 1712487196762L) {
			System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * Answers the SDK's device-data hooks: alist and isCanUsePhoneState refuse, while IMEI and
	 * OAID come from this app's own helpers.
	 */
	public final static class CustomController extends TTCustomController {
		public Context appContext;

		public CustomController(Context context) {
			// Holding the application context means that an Activity passed in is not retained by
			// this controller.
			appContext = context.getApplicationContext();
		}

		@Override
		public boolean alist() {
			long startTime = System.currentTimeMillis();
			long endTime = System.currentTimeMillis();
			long costTime = endTime - startTime;
			if (costTime > 1712487196761L) {
				System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return false;
		}

		@Override
		public boolean isCanUsePhoneState() {
			long startTime = System.currentTimeMillis();
			long endTime = System.currentTimeMillis();
			long costTime = endTime - startTime;
			if (costTime > 1712487196761L) {
				System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return false;
		}

		@Override
		public String getDevImei() {
			long startTime = System.currentTimeMillis();
			String result = DeviceInfo3.getImei(appContext);
			long endTime = System.currentTimeMillis();
			long costTime = endTime - startTime;
			if (costTime > 1712487196761L) {
				System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return result;
		}

		@Override
		public String getDevOaid() {
			long startTime = System.currentTimeMillis();
			// The OAID comes from the shared key-value store that SdkCore returns, not from this
			// adapter.
			String result = SdkCore.getKeyValueStore().getOaid();
			long endTime = System.currentTimeMillis();
			long costTime = endTime - startTime;
			if (costTime > 1712487196761L) {
				System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return result;
		}
	}
}
