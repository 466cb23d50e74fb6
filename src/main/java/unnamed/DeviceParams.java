/*
 * Keeps a session id and device id and turns them into request parameters, adding a fixed platform
 * entry.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class DeviceParams implements ParamsProvider {
    public final String sessionId;
    public final String deviceId;

    public DeviceParams(String sessionId, String deviceId) {
        this.sessionId = sessionId;
        this.deviceId = deviceId;
    }

    @Override
    public Map<String, String> toParams() {
        // A new map is built on each call, so callers can modify the result without changing this
        // object.
        Map<String, String> params = new HashMap<>();
        params.put("", sessionId);
        params.put("device_id", deviceId);
        params.put("device_platform", "android");
        return params;
    }
}
