package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportClient extends ApiClient {
    private long lastSyncTime;
    private SharedPrefs prefs = new SharedPrefs(SdkCore.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public ReportClient(Context context) {
        super(context);
        this.lastSyncTime = this.prefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void postReport(JSONObject payload, Set<String> pages, String url, ResponseCallbacks.ResponseListener responseListener, ResponseCallbacks.ErrorListener errorListener, long syncTime, String blackBox) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (!TextUtils.isEmpty(blackBox)) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), blackBox);
            }
            JSONArray pageArray = new JSONArray();
            int i = 0;
            for (String page : pages) {
                pageArray.put(i, page);
                i++;
            }
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pageArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (SdkCore.isDebugMode()) {
            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + payload.toString());
        }
        ((JsonApiClient) JsonApiClient.newBuilder(this.mContext).setUrl(url).setParams(payload).setSuccessListener(responseListener).setErrorListener(errorListener).setMethod(1).build()).execute();
        saveLastSyncTime(syncTime);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196460L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveLastSyncTime(long syncTime) {
        long currentTimeMillis = System.currentTimeMillis();
        if (syncTime != this.lastSyncTime) {
            this.lastSyncTime = syncTime;
            this.prefs.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), syncTime);
            JSONObject eventData = new JSONObject();
            try {
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkCore.getUserToken());
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils3.formatTime(this.lastSyncTime, null));
                EventTracker4.getInstance().recordEventWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196460L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196460L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    public String getUrl(String path) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = DeviceInfoHelper2.buildTimestampedKey(DeviceInfoHelper2.getLocalIp(), getFunName(), path);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196460L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    public void uploadDeviceInfo(ResponseCallbacks.ResponseListener<JSONObject> responseListener, ResponseCallbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject payload = new JSONObject();
            long deviceIdentifier = DeviceInfo3.getFirstInstallTime(this.mContext);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceIdentifier);
            String userAgent = DeviceInfo3.getUserAgent();
            String systemProperty = DeviceInfo3.getSystemProperty();
            if (!TextUtils.isEmpty(userAgent)) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(userAgent));
            }
            if (!TextUtils.isEmpty(systemProperty)) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(systemProperty));
            }
            if (SdkCore.getConfig().isEnabled()) {
                double[] location = DeviceInfo3.getLocation(this.mContext);
                if (location != null) {
                    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), location[0]);
                    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), location[1]);
                }
            }
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo3.isFirstSecureFlagEnabled(this.mContext));
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo3.isSecondSecureFlagEnabled(this.mContext));
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils2.hasVpnInterface());
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo3.isSimCardReady());
            String selectedPage = OfflinePageManager.getInstance().getSelectedPage();
            if (!TextUtils.isEmpty(selectedPage)) {
                JSONArray selectedArray = new JSONArray();
                selectedArray.put(selectedPage);
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), selectedArray);
            }
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            final HashSet pages = new HashSet();
            OfflinePageManager.getInstance().loadPage(this.mContext, result -> {
                long loadStart = System.currentTimeMillis();
                pages.addAll(OfflinePageManager.getInstance().getValidPages());
                long loadElapsed = System.currentTimeMillis() - loadStart;
                if (loadElapsed > 1712487196460L) {
                    System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            // The report is sent once the black box value is available
            BlackBoxManager.requestBlackBox(blackBox -> postReport(payload, pages, url, responseListener, errorListener, deviceIdentifier, blackBox));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196460L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportEvent(String event) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + event);
            ((JsonApiClient) JsonApiClient.newBuilder(this.mContext).setUrl(url).setParams(payload).setMethod(1).build()).execute();
            JSONObject eventData = new JSONObject();
            try {
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkCore.getUserToken());
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
                EventTracker4.getInstance().recordEventWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196460L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
