package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdcoreS4Test {

    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aGdtNativeAdLoadsIntoItsWrapperWhichReportsExposureAndClick() {
        AdLoader loader = createLoader(source(StringDecoder.decode(new byte[]{}, new byte[]{})), item(7, "2001"));
        assertTrue(loader instanceof NativeAdLoader2);

        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), events);
        assertTrue(loader.adRenderer instanceof GdtNativeAdWrapper);

        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        View button = new View(context);
        loader.adRenderer.bindViews(parent, List.of(button));
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "prepared", "clicked"), events);
    }

    @Test
    public void aGdtNativeAdWithoutClickViewsIsLeftUnbound() {
        AdLoader loader = createLoader(source(StringDecoder.decode(new byte[]{}, new byte[]{})), item(7, "2003"));
        loader.load();
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        loader.adRenderer.bindViews(parent, new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, parent.getChildCount());
        assertEquals(List.of("loaded"), events);
    }

    @Test
    public void aSourceOtherThanGdtGetsNoLoader() {
        assertNull(createLoader(source("KS"), item(7, "2002")));
    }

    @Test
    public void aRequestIsHeldBackOnceTheThrottlesWindowHoldsItsMaximum() {
        AdDispatcher dispatcher = new AdDispatcher();
        dispatcher.dispatchConfig(1, 1, 0, null);
        assertEquals(0, dispatcher.dispatchCheck("req-1", "", "", false, false));

        // a request that went out and has not come back counts towards the maximum
        dispatcher.dispatchReport("req-1", "slot", "");
        assertEquals(6, dispatcher.dispatchCheck("req-2", "", "", false, false));
        // a silent request is never held back
        assertEquals(0, dispatcher.dispatchCheck("req-2", "", "", true, false));
    }

    @Test
    public void aRequestSeenBeforeIsSampledOutAtTheConfiguredRate() {
        AdDispatcher dispatcher = new AdDispatcher();
        dispatcher.dispatchConfig(0, 0, 100, List.of("tag"));
        assertEquals(0, dispatcher.dispatchCheck("url-1", "", "tag", false, false));

        dispatcher.dispatchRecord("label", "url-1", "", 20001, "");
        assertEquals(5, dispatcher.dispatchCheck("url-1", "", "tag", false, false));
        // a tag outside the white list is never sampled
        assertEquals(0, dispatcher.dispatchCheck("url-1", "", "other", false, false));
    }

    @Test
    public void aNewsStyledAdWithSeveralImagesGetsTheMultiImageView() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout container = new FrameLayout(context);

        assertTrue(AdViewFactory2.createStyledAdView(4, context, container, renderer("a.png", "b.png"), false)
                instanceof NewsNativeAdView4);
        assertTrue(AdViewFactory2.createStyledAdView(4, context, container, renderer("a.png"), false)
                instanceof NewsNativeAdView3);
    }

    /** A loaded native ad with the given images. */
    private static AbstractAdRenderer<Object> renderer(String... images) {
        return new AbstractAdRenderer<Object>(new Object(), null) {
            @Override public String getTitle() { return "Ad"; }
            @Override public String getImageUrl() { return images[0]; }
            @Override public void loadAd() { }
            @Override public int getIconRes() { return 0; }
            @Override public List<String> getImageUrls() { return List.of(images); }
            @Override public String getIconUrl() { return null; }
            @Override public String getButtonText() { return ""; }
            @Override public String getAdAppName() { return ""; }
            @Override public View createAdView() { return null; }
            @Override public boolean isValid() { return true; }
            @Override public String getAdvertiser() { return ""; }
        };
    }

    @Test
    public void anUpdatesDownloadedPackageIsHandedToTheInstall() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        AdModel model = updateModel().setReader(new CacheLoader() {
            @Override
            public boolean loadFromFile() {
                return false;
            }

            @Override
            public void execute() {
            }
        });

        TaskDispatcher.getInstance().runTaskWithParam(update(), model);

        awaitUpdate("install");
        assertEquals(List.of("start", "success", "install 2.0"), updateEvents);
    }

    @Test
    public void aDownloadedFileThatIsNoPackageFailsTheDownloadWithTheDefaultCheck() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());

        TaskDispatcher.getInstance().runTaskWithParam(update(), updateModel());

        awaitUpdate("failed");
        assertEquals(List.of("start", "failed FileNotFoundException"), updateEvents);
    }

    /** The update's configuration as the web bridge makes it, with this test's download, install and listener. */
    private static AdModel updateModel() {
        updateEvents.clear();
        return AdModel.createDefault()
                .setViewClass(TestDownload.class)
                .setErrorHandler(new AdLoadTask() {
                    @Override
                    public void loadAd(Context context, String path, UpdateInfo2 info) {
                        updateEvents.add("install " + info.getVersionName());
                    }
                })
                .setStrategy(new AdAction() {
                    @Override
                    public Dialog createDialog(Activity activity) {
                        return null;
                    }
                })
                .setChainStorage(new DownloadCallback() {
                    @Override public void onDownloadStart() { updateEvents.add("start"); }
                    @Override public void onDownloadProgress(long current, long total) { }
                    @Override public void onDownloadSuccess(File file) { updateEvents.add("success"); }
                    @Override public void onDownloadFailed(Throwable e) { updateEvents.add("failed " + e.getClass().getSimpleName()); }
                });
    }

    private static UpdateInfo2 update() {
        UpdateInfo2 info = new UpdateInfo2();
        info.setVersionName("2.0");
        info.setVersionCode(2);
        info.setUpdateUrl("http://localhost/app.apk");
        return info;
    }

    /** Runs the main thread until the download (on the update's executor) has reported {@code event}. */
    private static void awaitUpdate(String event) throws InterruptedException {
        for (int i = 0; i < 300 && updateEvents.stream().noneMatch(e -> e.startsWith(event)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static final List<String> updateEvents = new ArrayList<>();

    /** The app's download (FileDownloadTask's place): writes a file that is no package and reports it downloaded. */
    public static class TestDownload extends DownloadTask {
        @Override
        public void onFileReady(String url, File file) throws Exception {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(1);
            }
            notifySuccess(file);
        }
    }

    @Test
    public void aWebPagesAdIsMadeForItsUnitByTheAdProviderAndCanBeHidden() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRequestHandler handler = new AdRequestHandler(activity);
        // the unit's key is read under a hidden name
        JSONObject unit = new JSONObject().put(StringDecoder.decode(new byte[]{}, new byte[]{}), "unit-1");

        AbstractActivityDelegate delegate = handler.loadAd(unit, answer -> { });
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(delegate instanceof AdViewController);
        assertEquals("unit-1", delegate.getHost().getTitle());
        assertTrue(handler.hide(unit));
        assertFalse(handler.hide(new JSONObject().put(StringDecoder.decode(new byte[]{}, new byte[]{}), "unit-2")));
    }

    @Test
    public void aRewardedVideoIsNotOfferedBeforeTheAppHoldsItsKeyAndEndsWithoutReward() {
        Utils.init(RuntimeEnvironment.getApplication());
        RewardVideoManager manager = RewardVideoManager.getInstance();

        manager.processPending();

        assertFalse(manager.isAvailable());
        assertFalse(EventBus.getDefault().getStickyEvent(RewardStateEvent.class).hasReward);
    }

    private AdLoader createLoader(AdLoaderBase source, PositionConfigBean.PositionConfigItem item) {
        return new LoaderFactoryWithLog().createLoader(RuntimeEnvironment.getApplication(), source, item,
                listener(), new ContentState(), "feed_pos");
    }

    private static PositionConfigBean.PositionConfigItem item(int adType, String adId) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(adType);
        item.setAdId(adId);
        return item;
    }

    /** An ad source of the given name (the GDT source's name is the hidden text that the factories compare with). */
    private static AdLoaderBase source(String name) {
        return new AdLoaderBase() {
            @Override
            public void doLoadAd(Context context, AppConfig2 params) {
            }

            @Override
            public String getSdkName() {
                return name;
            }
        };
    }

    private AdListener2 listener() {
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
