/*
 * Lazily builds one shared OkHttp client with 15-second write, read and connect timeouts and a
 * logging interceptor, then hands that same instance to each caller.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClientHolder {

    private static OkHttpClient httpClient;

    public static OkHttpClient getHttpClient() {
        long startTime = System.currentTimeMillis();
        // The outer test skips the lock once the client exists; the inner test stops two threads
        // that both passed the outer one from building two clients.
        if (httpClient == null) {
            try {
                synchronized (HttpClientHolder.class) {
                    if (httpClient == null) {
                        httpClient = new OkHttpClient.Builder()
                                .writeTimeout(15000, TimeUnit.MILLISECONDS)
                                .readTimeout(15000, TimeUnit.MILLISECONDS)
                                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                                .addInterceptor(new LoggingInterceptor())
                                .build();
                    }
                }
            } catch (Throwable e) {
                // the timing check also runs when building the client fails
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1712487201797L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Because the failure is rethrown, the field stays null and the next call tries to
                // build the client again.
                throw e;
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487201797L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return httpClient;
    }

}
