package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;

import com.talratra.guang.base.services.function.FunctionInnerBuy;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.sun.net.httpserver.HttpServer;

import org.lzh.framework.updatepluginlib.impl.HttpException;

import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;
import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.model.ConnectionModel;

import java.io.File;
import java.net.InetSocketAddress;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AppUpdateTest {
    private Map<String, Object> registry;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // the app's SdkConfig2 (AppInfoProvider) waits in pending/: a plain one that gives the application
        Object config = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SdkConfig2.class},
                (proxy, method, args) -> method.getName().startsWith("getApplication") ? app
                        : method.getReturnType() == boolean.class ? Boolean.FALSE
                        : method.getReturnType() == int.class ? Integer.valueOf(0) : null);
        Field instances = ModuleRegistry2.class.getDeclaredField("instanceMap");
        instances.setAccessible(true);
        registry = (Map<String, Object>) instances.get(null);
        // as ClassMappingRegistry2 (pending) registers them
        ModuleRegistry2.register(AdLoader2.class.getCanonicalName(), AlipayBridge.class);
        ModuleRegistry2.register(InnerBuyService.class.getCanonicalName(), InnerBuyAdapter.class);
        ModuleRegistry2.initAll(app);
        registry.put(SdkConfig2.class.getCanonicalName(), config);
    }

    @After
    @SuppressWarnings("unchecked")
    public void tearDown() throws Exception {
        registry.clear();
        Field classes = ModuleRegistry2.class.getDeclaredField("classMap");
        classes.setAccessible(true);
        ((Map<String, Class<?>>) classes.get(null)).clear();
    }

    private static void waitFor(List<?> list) throws InterruptedException {
        for (int i = 0; i < 200 && list.isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void anAlipayPurchaseWithoutAServerAnswersUnpaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InnerBuyService buy = ModuleRegistry2.get(InnerBuyService.class);
        FunctionInnerBuy.illIIl goods = new FunctionInnerBuy.illIIl();
        goods.goodsId = "vip_month";
        goods.price = 1800;
        List<Object> paid = new ArrayList<>();
        List<ApiError> failed = new ArrayList<>();

        buy.iiIIiI1iii(activity, 2, goods, paid::add, failed::add);
        waitFor(failed);

        assertEquals(1, failed.size());
        assertTrue(paid.isEmpty());
    }

    @Test
    public void serviceConnectListenerFollowsTheServiceConnection() {
        List<String> calls = new ArrayList<>();
        ServiceConnectListener listener = new ServiceConnectListener() {
            @Override
            public void onServiceConnected() {
                calls.add("connected");
            }

            @Override
            public void onServiceDisconnected() {
                calls.add("disconnected");
            }
        };

        listener.callback(new DownloadServiceConnectChangedEvent(DownloadServiceConnectChangedEvent.ConnectStatus.connected, Object.class));
        listener.callback(new DownloadServiceConnectChangedEvent(DownloadServiceConnectChangedEvent.ConnectStatus.lost, Object.class));

        assertEquals(Arrays.asList("connected", "disconnected"), calls);
        assertEquals(DownloadServiceConnectChangedEvent.ConnectStatus.lost, listener.getConnectStatus());
    }

    private static BlockTask task(List<String> runs, String name, boolean async, boolean cancelled) {
        return new BlockTask() {
            @Override
            public void execute() {
                runs.add(name);
            }

            @Override
            public boolean shouldRunAsync() {
                return async;
            }

            @Override
            public boolean isCancelled() {
                return cancelled;
            }
        };
    }

    @Test
    public void blockDispatcherRunsCancelledAtOnceAndTheRestOnTheMainThreadInOrder() throws Exception {
        List<String> runs = Collections.synchronizedList(new ArrayList<>());
        BlockDispatcher dispatcher = BlockDispatcher.getInstance();

        dispatcher.submitDefault(task(runs, "cancelled", false, true));
        assertEquals(Arrays.asList("cancelled"), runs);

        List<String> expected = new ArrayList<>(runs);
        for (int i = 0; i < 7; i++) {
            dispatcher.submitDefault(task(runs, "t" + i, false, false));
            expected.add("t" + i);
        }
        assertEquals(1, runs.size());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(expected, runs);

        List<String> apart = Collections.synchronizedList(new ArrayList<>());
        dispatcher.submitDefault(task(apart, "async", true, false));
        waitFor(apart);
        assertEquals(Arrays.asList("async"), apart);
    }

    @Test
    public void aFileThatIsThereIsReusedUnlessTheDownloadIsForced() throws Exception {
        File file = File.createTempFile("apk", ".apk");
        LinkedBlockingQueue<MessageSnapshot> flowed = new LinkedBlockingQueue<>();
        MessageSnapshotFlow.getImpl().setReceiver(flowed::add);

        assertEquals(false, AppContextProvider.notifyIfFileExists(7, file.getPath(), true, false));
        assertEquals(false, AppContextProvider.notifyIfFileExists(7, file.getPath() + ".none", false, false));
        assertEquals(true, AppContextProvider.notifyIfFileExists(7, file.getPath(), false, false));

        MessageSnapshot snapshot = flowed.poll(5, TimeUnit.SECONDS);
        assertEquals(7, snapshot.getId());
        assertTrue(snapshot.isReusedDownloadedFile());
        assertEquals(null, flowed.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void connectionCountGrowsWithTheFileSize() {
        SizeBucketClassifier classifier = new SizeBucketClassifier();
        long mb = 1024 * 1024;

        assertEquals(1, classifier.classify(1, "u", "p", mb - 1));
        assertEquals(2, classifier.classify(1, "u", "p", mb));
        assertEquals(3, classifier.classify(1, "u", "p", 5 * mb));
        assertEquals(4, classifier.classify(1, "u", "p", 50 * mb));
        assertEquals(5, classifier.classify(1, "u", "p", 100 * mb));
    }

    @Test
    public void theMemoryStoreMovesOnlyTheConnectionOfThatIndex() {
        DownloadDatabase store = InMemoryDownloadStore.createFactory().supply();
        for (int index = 0; index < 2; index++) {
            ConnectionModel connection = new ConnectionModel();
            connection.setId(3);
            connection.setIndex(index);
            store.insertConnection(connection);
        }

        store.updateConnectionProgress(3, 1, 500);

        List<ConnectionModel> connections = store.findConnectionModels(3);
        assertEquals(0, connections.get(0).getCurrentOffset());
        assertEquals(500, connections.get(1).getCurrentOffset());
    }

    private static UpdateInfo2 update(boolean forced) {
        UpdateInfo2 info = new UpdateInfo2();
        info.setVersionCode(99);
        info.setVersionName("2.0");
        info.setUpdateContent("fixes");
        info.setForced(forced);
        info.setIgnore(true);
        return info;
    }

    private static AdStateChecker policy(boolean mayShow) {
        return new AdStateChecker() {
            @Override
            public boolean canShow(UpdateInfo2 updateInfo) {
                return mayShow;
            }

            @Override
            public boolean isEnabled() {
                return false;
            }

            @Override
            public boolean isReady() {
                return false;
            }
        };
    }

    @Test
    public void aFoundUpdateShowsItsDialogOnlyWhereItsPolicyLetsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityTracker.getInstance().trackCreated(activity);
        ActivityTracker.getInstance().trackResumed(activity);
        DelegatingAdCallback found = new DelegatingAdCallback();
        found.setProvider(AdModel.createDefault().setPolicy(new UpdateDialog()).setDispatcher(policy(true)));

        found.onAdClicked(update(false));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown != null && shown.isShowing());
        shown.dismiss();

        ShadowDialog.reset();
        DelegatingAdCallback quiet = new DelegatingAdCallback();
        quiet.setProvider(AdModel.createDefault().setPolicy(new UpdateDialog()).setDispatcher(policy(false)));
        quiet.onAdClicked(update(false));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void onlyAnOptionalUpdateCanBeIgnoredFromItsDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (boolean forced : new boolean[]{true, false}) {
            UpdateDialog policy = new UpdateDialog();
            policy.setInfo(update(forced));
            AlertDialog dialog = (AlertDialog) policy.createDialog(activity);
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            ShadowLooper.idleMainLooper();

            assertEquals(!forced, IgnoredVersionStore.getIgnoredVersions().contains("99"));
        }
        // the store keeps the first context it was given across tests: leave it empty for the others
        UpdateManager.getInstance().getContext().getSharedPreferences("update_preference", 0).edit().clear().commit();
    }

    @Test
    public void anUpdateDownloadTheServerDoesNotHaveFails() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            List<Object> events = Collections.synchronizedList(new ArrayList<>());
            AdModel model = AdModel.createDefault().setViewClass(FileDownloadTask.class).setDispatcher(policy(true))
                    .setChainStorage(new DownloadCallback() {
                        @Override
                        public void onDownloadStart() {
                            events.add("start");
                        }

                        @Override
                        public void onDownloadProgress(long currentBytes, long totalBytes) {
                        }

                        @Override
                        public void onDownloadSuccess(File file) {
                            events.add(file);
                        }

                        @Override
                        public void onDownloadFailed(Throwable throwable) {
                            events.add(throwable);
                        }
                    });
            UpdateInfo2 info = update(false);
            info.setUpdateUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk");

            TaskDispatcher.getInstance().runTaskWithParam(info, model);
            for (int i = 0; i < 200 && events.size() < 2; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }

            assertEquals("start", events.get(0));
            assertTrue(events.get(1) instanceof HttpException);
            assertTrue(((Throwable) events.get(1)).getMessage().contains("404"));
        } finally {
            server.stop(0);
        }
    }
}
