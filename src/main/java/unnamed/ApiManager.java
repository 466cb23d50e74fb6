/*
 * Lazily builds one process-wide holder for a GlobalConfigClient and fetches the global config
 * into an AdConfig5 callback in two ways. fetchData passes the client's result straight through.
 * fetchParsedData receives raw JSON and parses it with fastjson before calling onSuccess. Both
 * report failures by the error's message only.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;

public class ApiManager {
    /**
     * volatile so the double-checked lock in getInstance publishes a fully constructed instance.
     */
    private static volatile ApiManager instance;
    private static final String EMPTY_STRING = "";

    private final GlobalConfigClient apiClient;

    private ApiManager(Context context) {
        // The application context keeps the singleton from holding on to an Activity.
        Context appContext = context.getApplicationContext();
        apiClient = new GlobalConfigClient(appContext);
    }

    public static ApiManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager(context);
                }
            }
        }
        return instance;
    }

    public void fetchData(ConfigCallback<AdConfig5> callback) {
        apiClient.fetchGlobalConfig(callback::onSuccess, error -> {
            callback.onError(error.getMessage());
        });
    }

    public void fetchParsedData(ConfigCallback<AdConfig5> callback) {
        apiClient.fetchGlobalConfigJson(responseData -> {
            AdConfig5 config = JSON.parseObject(responseData.toString(), AdConfig5.class);
            callback.onSuccess(config);
        }, error -> {
            callback.onError(error.getMessage());
        });
    }
}
