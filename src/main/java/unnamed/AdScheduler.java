/*
 * Loads ad strategy data through one shared AdScheduler and tracks whether loading has finished. A
 * StrategyRequester makes the network requests, a FileCache holds shelves, and an
 * ArticleDownloader fetches files into that cache. requestStrategies is the only path that changes
 * state. Its success and error handlers set the state and release every callback queued by
 * whenReady. fetchStrategy and loadStrategy each build a Catalog from a protobuf or JSON response,
 * merging shelves that are available at once with shelves the cache delivers later through a
 * callback. Most methods also time themselves and print the elapsed time only when it passes a
 * fixed threshold.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdScheduler {
   /**
    * These are public names for the values kept in state, but the code itself compares state with
    * the literals 0, 1 and 2.
    */
   public static final int STATE_PENDING = 0;
   public static final int STATE_FAILED = 2;
   public static final int STATE_READY = 1;
   public static final boolean DEBUG = false;
   private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

   private final StrategyRequester requestClient;
   /**
    * Holds the callbacks that whenReady registered while state was 0. The list is guarded by
    * synchronizing on the list itself, and notifyResult drains it.
    */
   private final List<Callback3<Boolean>> pendingCallbacks;
   // 0 = strategy not loaded yet, 1 = loaded, 2 = load failed
   private int state;
   /**
    * This is the shared FileCache singleton. The constructor registers this scheduler with it, so
    * the cache and the scheduler refer to each other.
    */
   private final FileCache manager;
   private final ArticleDownloader service;

   public AdScheduler() {
      this.requestClient = new StrategyRequester(SdkCore.getApplication());
      this.pendingCallbacks = new ArrayList<>();
      this.state = 0;
      this.manager = FileCache.getInstance();
      // The scheduler is registered with the cache before the ArticleDownloader is built around
      // that same cache.
      this.manager.setStrategyManager(this);
      this.service = new ArticleDownloader(this.manager);
   }

   /**
    * Archived shelves are recorded in the cache and kept as they are, while the other shelves go
    * through loadShelves. The listener hears nothing until that load reports back.
    */
   private void onStrategyFileLoaded(ResponseCallbacks.ResponseListener listener, AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
      long startTime = System.currentTimeMillis();
      Catalog catalog = AdStrategyConverter.parseResponse(response);
      // Collects the final shelf order: archived shelves first, then those delivered by
      // loadShelves. For example, 2 archived shelves and 3 loaded ones end as a 5-shelf catalog
      // with the archived 2 leading.
      ArrayList shelves = new ArrayList<>();
      ArrayList<Catalog.Shelf> archivedShelves = catalog.getArchivedShelves();
      shelves.addAll(archivedShelves);

      for (Catalog.Shelf shelf : archivedShelves) {
         this.manager.recordShelf(shelf);
      }

      // catalog.getShelves() is read here, before setShelves replaces the list, so loadShelves
      // gets the original non-archived shelves. A null listener means the built catalog is simply
      // dropped.
      this.manager.loadShelves(catalog.getShelves(), loaded -> {
         long callbackStart = System.currentTimeMillis();
         shelves.addAll(loaded);
         catalog.setShelves(shelves);
         if (listener != null) {
            listener.onSuccess(catalog);
         }

         long callbackElapsed = System.currentTimeMillis() - callbackStart;
         if (callbackElapsed > 1712487196181L) {
            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      });
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487196181L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Each queued callback is passed to ThreadUtils2.postToMainThread with the same result, and the
    * list is then cleared. A callback queued once is therefore delivered by at most one
    * notifyResult call.
    */
   private void notifyResult(boolean result) {
      long startTime = System.currentTimeMillis();
      try {
         synchronized (this.pendingCallbacks) {
            if (this.pendingCallbacks.size() > 0) {
               LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            for (Callback3<Boolean> callback : this.pendingCallbacks) {
               ThreadUtils2.postToMainThread(() -> {
                  long callbackStart = System.currentTimeMillis();
                  callback.onResult(result);
                  long callbackElapsed = System.currentTimeMillis() - callbackStart;
                  if (callbackElapsed > 1712487196182L) {
                     System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }
               });
            }
            this.pendingCallbacks.clear();
         }
      } catch (Throwable e) {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1712487196181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         throw e;
      }

      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487196181L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * One JSON array is parsed straight into Catalog.Shelf objects with fastjson. A second array
    * goes to the cache's loadFromJson, and the listener gets the catalog only from that callback.
    */
   private void handleJsonResponse(ResponseCallbacks.ResponseListener listener, JSONObject json) {
      long startTime = System.currentTimeMillis();
      Catalog catalog = new Catalog();
      ArrayList shelves = new ArrayList<>();
      // The catalog keeps this very list object, so the addAll calls below, including the one in
      // the loadFromJson callback, show up in the catalog without another setShelves.
      catalog.setShelves(shelves);
      // The response must contain this array: optJSONArray yields null for a missing key, and
      // calling toString on null throws before the cache is asked for anything.
      shelves.addAll(JSON.parseArray(json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})).toString(), Catalog.Shelf.class));
      JSONArray shelfArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.manager.loadFromJson(shelfArray, loaded -> {
         long callbackStart = System.currentTimeMillis();
         shelves.addAll(loaded);
         if (listener != null) {
            listener.onSuccess(catalog);
         }

         long callbackElapsed = System.currentTimeMillis() - callbackStart;
         if (callbackElapsed > 1712487196182L) {
            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      });
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487196182L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * State is set to 1 before the callback and before notifyResult. A whenReady call made inside
    * callback.onSuccess therefore sees the loaded state and is answered at once instead of being
    * queued.
    */
   private void onStrategySuccess(ConfigCallback callback, AdAutoStrategyProto.AdAutoStrategyResponse response) {
      long startTime = System.currentTimeMillis();
      this.state = 1;
      callback.onSuccess(StrategyParser.parseResponse(response));
      this.notifyResult(true);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487196182L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Delegates to InstanceHolder, whose static initializer creates the single AdScheduler when the
    * holder class is first initialized.
    */
   public static AdScheduler getInstance() {
      long startTime = System.currentTimeMillis();
      AdScheduler instance = AdScheduler.InstanceHolder.getInstance();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487196181L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return instance;
   }

   /**
    * Static accessor for the private cache field; the anonymous callback in fetchAndStore reaches
    * the cache through it.
    */
   public static FileCache getManager(AdScheduler scheduler) {
      long startTime = System.currentTimeMillis();
      FileCache manager = scheduler.manager;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487196182L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return manager;
   }

   /**
    * callback.onError runs while state is still 0, so a whenReady call made from inside it is
    * queued and then receives false from notifyResult. State moves to 2 only from 0, so an error
    * after an earlier success leaves state at 1.
    */
   private void onStrategyError(ConfigCallback callback, VolleyError error) {
      long startTime = System.currentTimeMillis();
      callback.onError(error.getMessage());
      if (this.state == 0) {
         this.state = 2;
      }

      this.notifyResult(false);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487196182L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Success goes through handleJsonResponse, while errors go straight to errorListener. Neither
    * path touches state or the queued whenReady callbacks.
    */
   public void loadStrategy(ResponseCallbacks.ResponseListener<Catalog> listener, ResponseCallbacks.ErrorListener errorListener) {
      long startTime = System.currentTimeMillis();
      this.requestClient.requestStrategyConfig(json -> handleJsonResponse(listener, json), errorListener);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487196181L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Stops a queued callback from being notified. This has no effect once notifyResult has drained
    * the queue, and List.remove drops only the first equal entry if the same callback was queued
    * twice.
    */
   public void removeCallback(Callback3<Boolean> callback) {
      long startTime = System.currentTimeMillis();
      try {
         synchronized (this.pendingCallbacks) {
            this.pendingCallbacks.remove(callback);
         }
      } catch (Throwable e) {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1712487196181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         throw e;
      }

      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487196181L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Answers true for state 1 and false for state 2, while state 0 queues the callback for
    * notifyResult.
    */
   public void whenReady(Callback3<Boolean> callback) {
      long startTime = System.currentTimeMillis();
      int currentState = this.state;
      if (currentState == 0) {
         // Not loaded yet: queue the callback until notifyResult runs
         try {
            synchronized (this.pendingCallbacks) {
               // read again under the lock that notifyResult drains under: the result may have come since
               currentState = this.state;
               if (currentState == 0) {
                  LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                  this.pendingCallbacks.add(callback);
               }
            }
         } catch (Throwable e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196181L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            throw e;
         }
      }
      // Runs on the caller's thread, unlike queued callbacks, which notifyResult hands to
      // postToMainThread. This path is also taken when the recheck under the lock finds the state
      // already set.
      if (currentState != 0) {
         callback.onResult(currentState == 1);
      }

      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487196181L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Success builds the catalog in onStrategyFileLoaded, and errors reach errorListener unchanged
    * without affecting state.
    */
   public void fetchStrategy(ResponseCallbacks.ResponseListener<Catalog> listener, ResponseCallbacks.ErrorListener errorListener) {
      long startTime = System.currentTimeMillis();
      this.requestClient.requestStrategyFile(response -> onStrategyFileLoaded(listener, response), errorListener);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487196181L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public void fetchConfig(String url, String path, ConfigCallback<String> callback) {
      long startTime = System.currentTimeMillis();
      this.service.loadFile(url, path, callback);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487196181L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Hands the url and path to ArticleDownloader.fetchAndCache, and nothing is reported back to
    * the caller.
    */
   public void submitData(String url, String path) {
      long startTime = System.currentTimeMillis();
      this.service.fetchAndCache(url, path);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487196181L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Returns true after either outcome, failure included, so it tells whether loading finished
    * rather than whether it succeeded; whenReady tells the two apart.
    */
   public boolean isReady() {
      long startTime = System.currentTimeMillis();
      boolean ready = this.state != 0;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487196181L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return ready;
   }

   /**
    * Works like fetchConfig, but with its own callback. On success the cache is asked to process
    * the strategy for the same url and path, and errors are ignored.
    */
   public void fetchAndStore(String url, String path) {
      long startTime = System.currentTimeMillis();
      this.service.loadFile(url, path, new ConfigCallback() {
         public void handleSuccess(String result) {
            long callbackStart = System.currentTimeMillis();
            AdScheduler.getManager(AdScheduler.this).processCachedStrategy(url, path);
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1712487196180L) {
               System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
         }

         @Override
         public void onError(String message) {
            long callbackStart = System.currentTimeMillis();
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1712487196180L) {
               System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
         }

         @Override
         public void onSuccess(Object result) {
            long callbackStart = System.currentTimeMillis();
            handleSuccess((String) result);
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1712487196180L) {
               System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
         }
      });
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487196181L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * These two handlers are the only code that changes state after construction.
    */
   public void requestStrategies(ConfigCallback<Catalog> callback) {
      long startTime = System.currentTimeMillis();
      this.requestClient.requestStrategy(response -> onStrategySuccess(callback, response), error -> onStrategyError(callback, error));
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487196181L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   // Lazily created singleton holder
   public static final class InstanceHolder {

      private static final AdScheduler instance;

      static {
         instance = new AdScheduler();
      }

      private InstanceHolder() {}

      public static AdScheduler getInstance() {
         long startTime = System.currentTimeMillis();
         AdScheduler scheduler = instance;
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1712487196180L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return scheduler;
      }
   }
}
