/*
 * Declares one callback that receives the query id request's outcome together with the id.
 */
package unnamed;

/**
 * The host's listener that AppConfig2 hands on (getQueryIdListener): told whether the SDK's query id
 * request succeeded, with the id.
 */
public interface RequestInterceptor {
    void onResult(boolean success, String queryId);
}
