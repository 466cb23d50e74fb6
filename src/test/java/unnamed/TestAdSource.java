/*
 * Supplies the fixtures that the ad tests share: a source named "KS" that is ready as soon as it
 * is asked to load, a loader provider that scripts each load from its ad id, and helpers that
 * start the SDK and build an AdLoadManager2 for one position. It also has builders that turn
 * protobuf answers into a PositionConfigBean, and listeners that write what they hear as strings.
 * Loaders and positions append to the static events list, and RecordingSensors appends to
 * sessions. A test therefore calls reset() first, drives the main looper, then reads both lists.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad tests' Kuaishou-like ad source, as an initializer registers it (ready once the SDK starts it), with its
 * loaders (the SDKs' adapters on their stand-ins for Kuaishou's native ad (type 1) and GDT's rewarded video (type 6);
 * else a plain SDK stand-in that answers by the ad id: "no-fill" fails, "silent" never answers, "bid" bids its
 * config's price, "late" answers a moment later) and the positions that the app's start gives them.
 */
public class TestAdSource extends AdLoaderBase {

    /** What the loaders and the positions heard. */
    static final List<String> events = new ArrayList<>();
    /** The ad sessions that are sent, kept by {@link RecordingSensors}. */
    static final List<JSONObject> sessions = new ArrayList<>();

    @Override
    public void doLoadAd(Context context, AppConfig2 params) {
        // The source needs no real start: asking it to load marks it ready at once, and neither
        // the context nor the params are used.
        markReady();
    }

    @Override
    public String getSdkName() {
        // Matches the name given in register() and the "platform" of the source list that
        // position() saves.
        return "KS";
    }

    /** The analytics stand-in keeps nothing; this one keeps the ad sessions that are sent. */
    @Implements(SensorsDataAPI.class)
    public static class RecordingSensors {
        /**
         * As a Robolectric shadow this takes effect only in tests that list it among their
         * shadows. It keeps the properties of EVENT_SESSION events and drops every other event.
         */
        @Implementation
        protected void track(String eventName, JSONObject properties) {
            if (EventReporter6.EVENT_SESSION.equals(eventName)) {
                sessions.add(properties);
            }
        }
    }

    public static class Loaders implements AdLoaderProvider {
        @Override
        public AdLoader createLoader(Context context, AdLoaderBase source, PositionConfigBean.PositionConfigItem config,
                                     AdListener2 listener, ContentState state, String positionId) {
            if (config.getAdType() == 1) {
                return new NativeAdLoader3(context, source, config, listener, state, positionId);
            }
            if (config.getAdType() == 6) {
                return new RewardVideoAdapter(context, source, config, listener, state, positionId);
            }
            // Any other ad type gets a scripted loader keyed by the ad id. For example, "bid-late"
            // preloads, records "load bid-late", bids the item's ecpm price and calls onAdLoaded
            // 100 ms later on the main looper.
            return new AdLoader(context, source, config, listener, state, positionId) {
                @Override
                public boolean shouldPreload() {
                    // the SDK adapters that can bid say so
                    return positionConfigItem.getAdId().startsWith("bid");
                }

                @Override
                public void loadAd() {
                    String adId = positionConfigItem.getAdId();
                    // Recorded before any branch, so even a silent load shows in events.
                    events.add("load " + adId);
                    if (adId.startsWith("bid")) {
                        // The price is set before any answer, so it is already in place when
                        // onAdLoaded is called.
                        setEcpm(positionConfigItem.getEcpmPrice());
                    }
                    if (adId.startsWith("silent")) {
                        // Neither success nor failure is reported, so whatever waits on this
                        // loader gets no answer.
                        return;
                    }
                    if (adId.startsWith("no-fill")) {
                        // as the loaders of the ad sources report a failure
                        handleLoadFailure();
                        markFailed("no fill " + adId);
                    } else if (adId.contains("late")) {
                        // Posted 100 ms ahead on the main looper, so the test has to advance that
                        // looper's clock before the answer arrives.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> adListener.onAdLoaded(), 100);
                    } else {
                        adListener.onAdLoaded();
                    }
                }
            };
        }
    }

    /**
     * The lists are static and would carry events over from an earlier test. MMKV has to be
     * initialized before any code reads or writes it.
     */
    static void reset() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        events.clear();
        sessions.clear();
    }

    /** The source registered as an initializer registers it. */
    static void register() {
        MemberInfo source = new MemberInfo();
        source.name = "KS";
        source.owner = TestAdSource.class;
        // The provider class that supplies this source's loaders.
        source.type = Loaders.class;
        AdSourceManager.registerConfig(source);
    }

    /** The SDK started, the source registered, the global config (with the server's source list) applied. */
    static AdLoadManager2 position(String positionId) {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // The SDK is started before the source is registered and before AdSourceManager is built
        // from SdkCore.getConfig(), which reads the config set here.
        SdkCore.init(app, AppConfig2.createHelper().setBuildName("1").build());
        register();
        AdSourceManager.getInstance(SdkCore.getConfig());
        AdConfig5 global = new AdConfig5();
        // One entry, with the same "KS" platform as register() and app id "ks-app".
        global.appSourceConfig = "[{\"platform\":\"KS\",\"appId\":\"ks-app\"}]";
        AdCacheManager.saveAdSourceStats(global);
        ConfigManager2.getInstance().refreshConfig();
        // The position's outcomes go to the shared events list with their own prefixes, so they
        // can be told apart from the loaders' "load <id>" entries.
        return new AdLoadManager2(app, new TextHolder(positionId), new ContentState(), new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                events.add("position loaded");
            }

            @Override
            public void onAdFailed(String msg) {
                events.add("position failed: " + msg);
            }

            @Override
            public void onFailure(AdInfo4 info) {
                events.add("show failed: " + info.getCode());
            }
        });
    }

    /** A position of an app whose modules (and their SDK config) are started, as the requests to the server need. */
    static AdLoadManager2 startedPosition(String positionId) {
        AdLoadManager2 manager = position(positionId);
        // Run after position(), so the SDK and the source are already set up when the registries
        // and modules start.
        ClassMappingRegistry.registerAll();
        ClassMappingRegistry2.registerAll();
        ModuleRegistry2.initAll(RuntimeEnvironment.getApplication());
        return manager;
    }

    /** The position's config, converted from the server's answer. */
    static PositionConfigBean config(AdConfigProto.AdConfigItem.Builder... items) {
        return convert(false, items);
    }

    /** A bidding position's config. */
    static PositionConfigBean bidConfig(AdConfigProto.AdConfigItem.Builder... items) {
        return convert(true, items);
    }

    private static PositionConfigBean convert(boolean bidding, AdConfigProto.AdConfigItem.Builder... items) {
        // Every answer gets the same strategy id, position type 1 and show limit 3; only the bid
        // flag differs. For example, bidConfig(item("KS", "bid-1")) puts that one item into
        // bidConfigs with bidStrategy true.
        AdConfigProto.AdConfigResp.Builder answer = AdConfigProto.AdConfigResp.newBuilder()
                .setStgId("stg-1").setAdPositionType(1).setShowLimit(3).setBidStrategy(bidding);
        for (AdConfigProto.AdConfigItem.Builder item : items) {
            if (bidding) {
                answer.addBidConfigs(item);
            } else {
                answer.addAdConfig(item);
            }
        }
        return AdConfigConverter.convertPositionConfig(answer.build());
    }

    static AdConfigProto.AdConfigItem.Builder item(String platform, String adId) {
        // Every item gets priority 1, so items differ only by platform and ad id.
        return AdConfigProto.AdConfigItem.newBuilder().setAdPlatform(platform).setAdId(adId).setPriorityS(1);
    }

    /** An ad listener that records what it hears in {@code events}. */
    static AdListener2 listener(List<String> events) {
        // Writes to the list it is given, which is not the static events list unless that list is
        // passed in.
        return new AdListener2() {
            @Override public void onAdRequest() { events.add("request"); }
            @Override public void onAdTimeout() { events.add("timeout"); }
            @Override public void onAdReset() { events.add("reset"); }
            @Override public void onAdImpression() { events.add("impression"); }
            @Override public void onAdPrepared() { events.add("prepared"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onAdFailed(String msg) { events.add("failed: " + msg); }
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onSkippedVideo() { events.add("skipped"); }
        };
    }
}
