/*
 * Creates Volley request queues that send requests through OkHttp and keep a disk cache under the
 * context's cache directory. Each getter builds its queue on its first call, under the class lock,
 * and returns that same started queue afterwards.
 */
package unnamed;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.ExecutorDelivery;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;

import java.io.File;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

public class VolleyQueues {

    private static RequestQueue contextQueue;
    private static RequestQueue appQueue;
    private static RequestQueue spareQueue;

    private VolleyQueues() {
    }

    /**
     * The thread count is min(4, cores - 1), so 8 cores give 4 and 3 cores give 2.
     */
    public synchronized static RequestQueue getAppQueue() {
        int procCnt = Runtime.getRuntime().availableProcessors();
        if (appQueue == null)
            appQueue = createQueue(AppHelper.getApplication(), Math.min(4, procCnt - 1));
        return appQueue;
    }

    /**
     * The thread count is max(6, cores - 1), so 4 cores give 6 and 12 give 11. Only the first
     * call's context is used; later calls get the cached queue whatever context they pass.
     */
    public synchronized static RequestQueue getContextQueue(Context context) {
        int procCnt = Runtime.getRuntime().availableProcessors();
        if (contextQueue == null)
            contextQueue = createQueue(context, Math.max(6, procCnt - 1));
        return contextQueue;
    }

    public static RequestQueue createQueue(Context context, int poolSize) {
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        OkHttpClient okClient = new OkHttpClient.Builder().build();
        OkHttpStack okHttpStack = new OkHttpStack(okClient);
        BasicNetwork network = new BasicNetwork(okHttpStack);
        DiskBasedCache diskCache = new DiskBasedCache(cacheDir);
        // Responses are delivered one at a time on AsyncTask's serial executor, off the main
        // thread, so listeners that touch views must post to the main thread.
        Executor executor = AsyncTask.SERIAL_EXECUTOR;
        RequestQueue queue = new RequestQueue(diskCache, network, poolSize, new ExecutorDelivery(executor));
        queue.start();
        return queue;
    }

}
