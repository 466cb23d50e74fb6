/*
 * Wraps one AdLoadManager2 and passes its callbacks on to an optional single listener plus any
 * number of added listeners. The constructor builds a proxy callback that hands each event first
 * to the replaceable single listener and then to the added ones, and creates the loader with that
 * proxy. start and stop set a started flag and ask the shared DataManager whether to load; on a
 * false answer they post a loader restart or a full reload to the main thread. Most other methods
 * pass straight through to the loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdManager {
    /**
     * Assigned last in the full constructor, after the proxy that reads it has been built; the
     * proxy only touches it when a callback arrives.
     */
    private final AdLoadManager2 loader;
    /**
     * Can be replaced at any time through setListener; the proxy reads it on each callback, so a
     * change affects later events, and null means only the added listeners are called.
     */
    private AdLoadCallback3 listener;
    /**
     * Set by start and cleared by stop at once, before the DataManager answer arrives; isStarted
     * reports it.
     */
    private boolean started = false;
    /**
     * Copy-on-write, so each dispatch walks a snapshot while other threads add listeners; adding
     * the same listener twice makes it receive every event twice, and nothing removes entries.
     */
    private final List<AdLoadCallback3> listeners = new CopyOnWriteArrayList<>();

    /**
     * Uses a fresh default ContentState and no single listener.
     */
    public AdManager(Context context, @NonNull TextHolder adInfo) {
        this(context, adInfo, new ContentState(), null);
    }

    public AdManager(Context context, @NonNull TextHolder adInfo, ContentState setting) {
        this(context, adInfo, setting, null);
    }

    /**
     * Stores the single listener, then builds the proxy and creates the loader with it; more
     * listeners can be added later through addListener.
     */
    public AdManager(Context context, @NonNull TextHolder adInfo, ContentState setting,
            AdLoadCallback3 listener) {
        this.listener = listener;
        // Forwards each callback to the single listener and then to every added listener
        AdLoadCallback3 proxy = new AdLoadCallback3() {
            @Override
            public void onAdFailed(String msg) {
                String o = StringFog.decrypt(new byte[]{}, new byte[]{});

                String tag = loader.getPositionName() + StringFog.decrypt(new byte[]{}, new byte[]{});

                // Same order in every forwarded event: the single listener first, then the added
                // listeners in insertion order.
                if (AdManager.this.listener != null) {
                    AdManager.this.listener.onAdFailed(msg);
                }

                for (AdListener2 lis : listeners) {
                    lis.onAdFailed(msg);
                }
            }

            // Timeouts stop here: neither the single listener nor the added listeners hear about
            // them.
            @Override
            public void onAdTimeout() {
            }

            @Override
            public void onAdRequest() {
                if (AdManager.this.listener != null) {
                    AdManager.this.listener.onAdRequest();
                }

                for (AdListener2 lis : listeners) {
                    lis.onAdRequest();
                }
            }

            @Override
            public void onAdReset() {
                if (AdManager.this.listener != null) {
                    AdManager.this.listener.onAdReset();
                }

                for (AdListener2 lis : listeners) {
                    lis.onAdReset();
                }
            }

            @Override
            public void onAdLoaded() {
                String e5 = StringFog.decrypt(new byte[]{}, new byte[]{});

                String tag = loader.getPositionName() + StringFog.decrypt(new byte[]{}, new byte[]{});

                if (AdManager.this.listener != null) {
                    AdManager.this.listener.onAdLoaded();
                }

                for (AdListener2 lis : listeners) {
                    lis.onAdLoaded();
                }
            }

            @Override
            public void onAdPrepared() {
                if (AdManager.this.listener != null) {
                    AdManager.this.listener.onAdPrepared();
                }

                for (AdListener2 lis : listeners) {
                    lis.onAdPrepared();
                }
            }

            @Override
            public void onAdImpression() {
                if (AdManager.this.listener != null) {
                    AdManager.this.listener.onAdImpression();
                }

                for (AdListener2 lis : listeners) {
                    lis.onAdImpression();
                }
            }

            @Override
            public void onAdClicked() {
                if (AdManager.this.listener != null) {
                    AdManager.this.listener.onAdClicked();
                }

                for (AdListener2 lis : listeners) {
                    lis.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                if (AdManager.this.listener != null) {
                    AdManager.this.listener.onAdClosed();
                }

                for (AdListener2 lis : listeners) {
                    lis.onAdClosed();
                }
            }

            @Override
            public void onSkippedVideo() {
                if (AdManager.this.listener != null) {
                    AdManager.this.listener.onSkippedVideo();
                }

                for (AdListener2 lis : listeners) {
                    lis.onSkippedVideo();
                }
            }

            // onReady and onSuccess are likewise not passed on; of the result pair, only onFailure
            // reaches the listeners.
            @Override
            public void onReady(AdEvent event) {
            }

            @Override
            public void onSuccess(AdInfo4 adInfo) {
            }

            @Override
            public void onFailure(AdInfo4 error) {
                if (AdManager.this.listener != null) {
                    AdManager.this.listener.onFailure(error);
                }

                for (AdLoadCallback3 lis : listeners) {
                    lis.onFailure(error);
                }
            }
        };

        // The loader is created last so it receives the finished proxy, and every event it reports
        // goes through the forwarding above.
        loader = new AdLoadManager2(context, adInfo, setting, proxy);
    }

    /**
     * Marks the manager started before asking DataManager, with this manager as the subject,
     * whether to load; a true answer leaves the loader alone, a false one posts loader.restart.
     */
    public void start() {
        started = true;
        String o = StringFog.decrypt(new byte[]{}, new byte[]{});
        String key = loader.getPositionName() + StringFog.decrypt(new byte[]{}, new byte[]{});
        DataManager.getInstance().requestLoad(AdManager.this, new BooleanCallback<Boolean>() {
            @Override
            public void onResult(Boolean obj) {
                if (obj) {
                    String o = StringFog.decrypt(new byte[]{}, new byte[]{});

                    String tag = loader.getPositionName() + StringFog.decrypt(new byte[]{}, new byte[]{});

                } else {
                    String o = StringFog.decrypt(new byte[]{}, new byte[]{});

                    String tag = loader.getPositionName() + StringFog.decrypt(new byte[]{}, new byte[]{});

                    // Posted rather than called, so the restart runs on the main thread even when
                    // the answer arrives on another thread.
                    MainThreadRunner.post(loader::restart);

                }
            }
        });

    }

    /**
     * Mirrors start with the flag cleared; on a false answer it posts reloadAll instead of
     * restart, the same loader call that cancel makes directly.
     */
    public void stop() {
        started = false;

        String o = StringFog.decrypt(new byte[]{}, new byte[]{});
        String key = loader.getPositionName() + StringFog.decrypt(new byte[]{}, new byte[]{});

        DataManager.getInstance().requestLoad(AdManager.this, new BooleanCallback<Boolean>() {
            @Override
            public void onResult(Boolean obj) {
                if (obj) {
                    String o = StringFog.decrypt(new byte[]{}, new byte[]{});

                    String tag = loader.getPositionName() + StringFog.decrypt(new byte[]{}, new byte[]{});

                } else {
                    String o = StringFog.decrypt(new byte[]{}, new byte[]{});

                    String tag = loader.getPositionName() + StringFog.decrypt(new byte[]{}, new byte[]{});

                    MainThreadRunner.post(loader::reloadAll);


                }
            }
        });
    }

    public AdLoader getAdLoader() {
        return loader.getCurrentLoader();
    }

    /**
     * Only forwards to the loader's notifyStoreChanged; the listeners and the started flag are
     * left as they are.
     */
    public void release() {
        loader.notifyStoreChanged();
    }

    /**
     * Passes -1 as the loader's second argument; unlike showAd(Activity), it goes through loadAd
     * rather than loadWithActivity.
     */
    public void preload(Activity context) {
        loader.loadAd(context, -1);
    }

    /**
     * Shows with an explicit ContentState; the one-argument overload at the end goes through
     * loadWithActivity instead.
     */
    public void showAd(Activity context, ContentState setting) {
        loader.showAd(context, setting);
    }

    public boolean isStarted() {
        return started;
    }

    public void pause() {
        loader.pause();
    }

    public void setListener(AdLoadCallback3 listener) {
        this.listener = listener;
    }

    public void resume() {
        loader.resume();
    }

    /**
     * Same loader call that stop posts when DataManager answers false, but made at once and
     * without touching the started flag.
     */
    public void cancel() {
        loader.reloadAll();
    }

    public void destroy() {
        loader.applyLoader();
    }

    public ContentState getSettings() {
        return loader.getContentState();
    }

    /**
     * Appends even if the listener is already present; added listeners are called after the single
     * listener for every forwarded event.
     */
    public void addListener(AdLoadCallback3 listener) {
        listeners.add(listener);
    }

    public AdConfig2 getAdDetail() {
        return loader.getLoaderInfo();
    }

    public String getAdSlotId() {
        return loader.getPositionName();
    }

    public void showAd(Activity context) {
        loader.loadWithActivity(context);
    }
}
