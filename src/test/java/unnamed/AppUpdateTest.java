/*
 * Each test gets a fresh loopback HTTP server and a proxy SdkConfig2 placed in ModuleRegistry2's
 * static map. tearDown undoes both, stops the update executor's thread and drops the default
 * UpdateConfigFactory, so the next test builds its own. Download work runs off the main thread:
 * runUntil sleeps the test thread and drains the main looper so callbacks posted back can run. The
 * update-flow tests share the static updateEvents list, which updateModel clears and fills through
 * its callbacks. Tests that store ignored versions clear the update preferences before they end,
 * because that store outlives the test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.syvetor.main.TestDramaApplication;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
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
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import org.lzh.framework.updatepluginlib.impl.HttpException;

import com.blankj.utilcode.util.Utils;
import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;
import com.liulishuo.filedownloader.event.IDownloadEvent;
import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.model.ConnectionModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import wendu.dsbridge.CompletionHandler;

/**
 * App update and downloads (job 38): the found update's dialog, the ignored versions, the download and its store,
 * the install, and a web page's downloads (BridgeApi) from the app's start. Downloads are fetched from a server on
 * this machine, which has no file under /gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AppUpdateTest {
    /**
     * The static instanceMap of ModuleRegistry2, reached by reflection; tearDown clears the whole
     * map, not only the entry setUp adds.
     */
    private Map<String, Object> registry;
    /**
     * Synchronized because the server's handler thread appends while the test thread reads.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Bound to port 0 so the system picks a free port; url() reads the real port back from the
     * server's address.
     */
    private HttpServer server;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // the downloads' cache folder is the application's that blankj's Utils gives: this test's, found here on
        // the main thread (the download's own thread cannot make Utils' activity tracker)
        Utils.init(app);
        // the app's SdkConfig2 (AppInfoProvider) waits in pending/: a plain one that gives the application
        Object config = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SdkConfig2.class},
                (proxy, method, args) -> method.getName().startsWith("getApplication") ? app
                        : method.getReturnType() == boolean.class ? Boolean.FALSE
                        : method.getReturnType() == int.class ? Integer.valueOf(0) : null);
        // The proxy stands in for SdkConfig2: any method whose name starts with getApplication
        // returns this test's application, boolean methods return false, int methods return 0, and
        // everything else returns null.
        Field instances = ModuleRegistry2.class.getDeclaredField("instanceMap");
        instances.setAccessible(true);
        registry = (Map<String, Object>) instances.get(null);
        // Keyed by the interface's canonical name, the key this registry is read with.
        registry.put(SdkConfig2.class.getCanonicalName(), config);
        // Every path outside /gone answers 200 with these 20000 zero bytes, which is no
        // installable package.
        byte[] body = new byte[20000];
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Records method, URI and Content-type header as one string; the page tests compare it
            // exactly, e.g. "GET /app.apk text/html; charset=UTF-8".
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Content-type"));
            // The known body length is sent up front, so the client gets a Content-Length of
            // 20000.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // HttpServer picks the context with the longest matching prefix, so /gone/app.apk lands
        // here rather than in "/".
        server.createContext("/gone", exchange -> {
            // A length of -1 means no body is sent.
            exchange.sendResponseHeaders(404, -1);
            // Closed by hand because no response stream was opened and closed here.
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        registry.clear();
        // A delay of 0 stops at once, without waiting for exchanges still in progress.
        server.stop(0);
        // downloads run on the default configuration's executor: stop its thread, and let the next user make a new one
        ExecutorService executor = (ExecutorService) UpdateConfigFactory.getDefault().getExecutor();
        // shutdownNow interrupts any running download; waiting up to 5 seconds keeps it from
        // touching the next test's server or registry.
        executor.shutdownNow();
        executor.awaitTermination(5, TimeUnit.SECONDS);
        Field factory = UpdateConfigFactory.class.getDeclaredField("defaultFactory");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    private String url(String path) {
        // Built from the bound port, so each test's URLs reach only its own server.
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Runs the main thread until {@code done} (a download on the update's executor has reported). */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 25 ms, about 10 seconds; on timeout it returns quietly and the
        // assertions that follow report the failure.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Draining the main looper runs whatever the download thread posted, which is how most
            // of the awaited callbacks arrive.
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * A page on top, made current in the tracker as its lifecycle callbacks do (on the app's start, AppInitializer,
     * a process-wide singleton, registered them on the first Application that this JVM made).
     */
    private static Activity page() {
        // setup() drives the activity through create, start and resume before it is handed to the
        // tracker.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityTracker.getInstance().trackCreated(page);
        ActivityTracker.getInstance().trackResumed(page);
        return page;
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

        // A connected event has to reach onServiceConnected and a lost event
        // onServiceDisconnected; Object.class only fills the event's class argument.
        listener.callback(new DownloadServiceConnectChangedEvent(DownloadServiceConnectChangedEvent.ConnectStatus.connected, Object.class));
        listener.callback(new DownloadServiceConnectChangedEvent(DownloadServiceConnectChangedEvent.ConnectStatus.lost, Object.class));

        assertEquals(Arrays.asList("connected", "disconnected"), calls);
        // getConnectStatus reports the status of the last event given, here lost.
        assertEquals(DownloadServiceConnectChangedEvent.ConnectStatus.lost, listener.getConnectStatus());
    }

    @Test
    public void aFileThatIsThereIsReusedUnlessTheDownloadIsForced() throws Exception {
        File file = File.createTempFile("apk", ".apk");
        LinkedBlockingQueue<MessageSnapshot> flowed = new LinkedBlockingQueue<>();
        // Snapshots the flow would deliver are collected in this queue so the test can see what
        // notifyIfFileExists posted.
        MessageSnapshotFlow.getImpl().setReceiver(flowed::add);

        // With the third argument true, as the test name calls a forced download, an existing file
        // is not reused and false comes back.
        assertEquals(false, AppContextProvider.notifyIfFileExists(7, file.getPath(), true, false));
        // A path with no file behind it gives false even when not forced.
        assertEquals(false, AppContextProvider.notifyIfFileExists(7, file.getPath() + ".none", false, false));
        assertEquals(true, AppContextProvider.notifyIfFileExists(7, file.getPath(), false, false));

        // Polled with a timeout because the snapshot need not arrive on this thread before the
        // call returns.
        MessageSnapshot snapshot = flowed.poll(5, TimeUnit.SECONDS);
        assertEquals(7, snapshot.getId());
        assertTrue(snapshot.isReusedDownloadedFile());
        // Only one snapshot arrives: the two calls that returned false posted nothing.
        assertEquals(null, flowed.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void connectionCountGrowsWithTheFileSize() {
        SizeBucketClassifier classifier = new SizeBucketClassifier();
        // mb is a long, so 50 * mb and 100 * mb are computed as longs.
        long mb = 1024 * 1024;

        // The fourth argument is the file length in bytes; mb - 1 and mb give 1 and 2, so the
        // first step sits exactly at 1 MiB, and the counts rise to 5 at 100 MiB.
        assertEquals(1, classifier.classify(1, "u", "p", mb - 1));
        assertEquals(2, classifier.classify(1, "u", "p", mb));
        assertEquals(3, classifier.classify(1, "u", "p", 5 * mb));
        assertEquals(4, classifier.classify(1, "u", "p", 50 * mb));
        assertEquals(5, classifier.classify(1, "u", "p", 100 * mb));
    }

    @Test
    public void theMemoryStoreMovesOnlyTheConnectionOfThatIndex() {
        DownloadDatabase store = InMemoryDownloadStore.createFactory().supply();
        // Two connections of the same download id 3, at indexes 0 and 1, so an update that ignored
        // the index would also move index 0.
        for (int index = 0; index < 2; index++) {
            ConnectionModel connection = new ConnectionModel();
            connection.setId(3);
            connection.setIndex(index);
            store.insertConnection(connection);
        }

        // The arguments are id, index and offset: only connection index 1 of download 3 moves to
        // 500.
        store.updateConnectionProgress(3, 1, 500);

        List<ConnectionModel> connections = store.findConnectionModels(3);
        // The lookup returns the connections in insertion order, so get(0) is index 0, left at
        // offset 0.
        assertEquals(0, connections.get(0).getCurrentOffset());
        assertEquals(500, connections.get(1).getCurrentOffset());
    }

    private static UpdateInfo2 update(boolean forced) {
        UpdateInfo2 info = new UpdateInfo2();
        // The ignore test expects the version code 99 to be stored as the string "99".
        info.setVersionCode(99);
        info.setVersionName("2.0");
        info.setUpdateContent("fixes");
        info.setForced(forced);
        // Every update built here has ignore turned on; only forced varies.
        info.setIgnore(true);
        return info;
    }

    /**
     * canShow answers mayShow for any update; isEnabled and isReady are always false.
     */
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
        // A resumed page must be current in the tracker, since the dialog needs an activity to
        // show on.
        page();
        DelegatingAdCallback found = new DelegatingAdCallback();
        found.setProvider(AdModel.createDefault().setPolicy(new UpdateDialog()).setDispatcher(policy(true)));

        // With the policy allowing it, the found update opens its dialog at once.
        found.onAdClicked(update(false));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown != null && shown.isShowing());
        shown.dismiss();

        // Reset so that getLatestDialog below can only report a dialog opened by the second
        // callback.
        ShadowDialog.reset();
        DelegatingAdCallback quiet = new DelegatingAdCallback();
        quiet.setProvider(AdModel.createDefault().setPolicy(new UpdateDialog()).setDispatcher(policy(false)));
        quiet.onAdClicked(update(false));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void onlyAnOptionalUpdateCanBeIgnoredFromItsDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Forced runs first: were the optional case first, its stored "99" would make the forced
        // check fail.
        for (boolean forced : new boolean[]{true, false}) {
            UpdateDialog policy = new UpdateDialog();
            policy.setInfo(update(forced));
            AlertDialog dialog = (AlertDialog) policy.createDialog(activity);
            dialog.show();
            // The neutral button is the one pressed to ignore the update.
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            // The click's effects may be posted, so the looper is drained before the store is
            // read.
            ShadowLooper.idleMainLooper();

            assertEquals(!forced, IgnoredVersionStore.getIgnoredVersions().contains("99"));
        }
        forgetIgnoredVersions();
    }

    /** The store keeps the first context it was given across tests: leave it empty for the others. */
    private static void forgetIgnoredVersions() {
        // commit() writes synchronously, so the next test reads an empty store.
        UpdateManager.getInstance().getContext().getSharedPreferences("update_preference", 0).edit().clear().commit();
    }

    @Test
    public void anUpdateDownloadTheServerDoesNotHaveFails() throws Exception {
        List<Object> events = Collections.synchronizedList(new ArrayList<>());
        // FileDownloadTask does the fetch here; the callback records "start", then either the File
        // or the Throwable.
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
        // The /gone context answers 404, so this download cannot succeed.
        info.setUpdateUrl(url("/gone/app.apk"));

        TaskDispatcher.getInstance().runTaskWithParam(info, model);
        // Waits for a second event, the download's outcome after "start".
        runUntil(() -> events.size() > 1);

        assertEquals("start", events.get(0));
        assertTrue(events.get(1) instanceof HttpException);
        // The failure is an HttpException whose message carries the status code 404.
        assertTrue(((Throwable) events.get(1)).getMessage().contains("404"));
    }

    @Test
    public void ignoredVersionIsStoredOnceAndReadBack() {
        // Relies on the earlier tests having cleared the store through forgetIgnoredVersions.
        assertTrue(IgnoredVersionStore.getIgnoredVersions().isEmpty());
        IgnoredVersionStore.addIgnoredVersion(12);
        IgnoredVersionStore.addIgnoredVersion(15);
        IgnoredVersionStore.addIgnoredVersion(12);
        // Adding 12 twice keeps one entry, in order of first addition, stored as strings.
        assertEquals(Arrays.asList("12", "15"), IgnoredVersionStore.getIgnoredVersions());
        forgetIgnoredVersions();
    }

    @Test
    public void anUpdatesDownloadedPackageIsHandedToTheInstall() throws Exception {
        // With this reader in place of the default one, the one-byte file TestDownload writes goes
        // on to the install step; the next test, without it, fails at the check.
        AdModel model = updateModel().setReader(new CacheLoader() {
            @Override
            public boolean loadFromFile() {
                return false;
            }

            @Override
            public void execute() {
            }
        });

        TaskDispatcher.getInstance().runTaskWithParam(localUpdate(), model);

        awaitUpdate("install");
        // Install comes after the download's success and names the update's version, 3.0.
        assertEquals(List.of("start", "success", "install 3.0"), updateEvents);
    }

    @Test
    public void aDownloadedFileThatIsNoPackageFailsTheDownloadWithTheDefaultCheck() throws Exception {
        TaskDispatcher.getInstance().runTaskWithParam(localUpdate(), updateModel());

        awaitUpdate("failed");
        // Without the replacement reader the check fails the download with a
        // FileNotFoundException, and no install follows.
        assertEquals(List.of("start", "failed FileNotFoundException"), updateEvents);
    }

    /**
     * Shared by the update-flow tests; updateModel clears it, so each test that calls updateModel
     * starts with an empty list.
     */
    private static final List<String> updateEvents = new ArrayList<>();

    /** The update's configuration as the web bridge makes it, with this test's download, install and listener. */
    private static AdModel updateModel() {
        updateEvents.clear();
        // TestDownload does the download, the error handler's loadAd stands in for the install and
        // records "install <versionName>", createDialog returns null so no dialog opens, and the
        // callbacks record start, success and failure.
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
                    // Only the simple class name of the failure is kept, so tests compare short
                    // strings such as "failed FileNotFoundException".
                    @Override public void onDownloadFailed(Throwable e) { updateEvents.add("failed " + e.getClass().getSimpleName()); }
                });
    }

    /** An update of its own version (the downloaded file is named by it): the found update's download of 2.0 may still run. */
    private static UpdateInfo2 localUpdate() {
        UpdateInfo2 info = new UpdateInfo2();
        info.setVersionName("3.0");
        info.setVersionCode(2);
        info.setUpdateUrl("http://localhost/app.apk");
        return info;
    }

    private static void awaitUpdate(String event) throws InterruptedException {
        // Returns as soon as any recorded event starts with the given prefix, such as "install" or
        // "failed".
        runUntil(() -> updateEvents.stream().anyMatch(e -> e.startsWith(event)));
    }

    /** The app's download (FileDownloadTask's place): writes a file that is no package and reports it downloaded. */
    public static class TestDownload extends DownloadTask {
        @Override
        public void onFileReady(String url, File file) throws Exception {
            // Writes a single byte into the target file, which no package check will accept.
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(1);
            }
            // Reports success right away, so the flow goes on to its file check and install.
            notifySuccess(file);
        }
    }

    @Test
    public void aPredicateFilterAcceptsWhatItsPredicateAcceptsAndNothingWithout() {
        IDownloadEvent event = new IDownloadEvent("e1") { };

        // The predicate is called with something whose getId matches the event's id "e1", so the
        // filter passes the event.
        assertTrue(new PredicateFilter(task -> "e1".equals(task.getId())).callback(event));
        assertFalse(new PredicateFilter(task -> false).callback(event));
        // A filter built with no predicate rejects the event instead of throwing.
        assertFalse(new PredicateFilter(null).callback(event));
    }

    @Test
    public void aDownloadConnectionKeepsTheRequestHeadersItWasGiven() throws Exception {
        // Nothing is read from this connection; the test only looks at headers set before any
        // connect.
        FileDownloadConnection connection = new UrlConnectionWrapper.ConnectionFactory().open("http://127.0.0.1:9/file");

        connection.addHeader("Range", "bytes=10-");

        // The added header comes back as a one-element list under its name.
        assertEquals(List.of("bytes=10-"), connection.getRequestHeaderFields().get("Range"));
        // dispatchAddResumeOffset answers false for this etag and offset of 10.
        assertFalse(connection.dispatchAddResumeOffset("etag", 10L));
    }

    /** What the page's plugin hands on: its keys are hidden strings (""), so the one value is the file's address. */
    private JSONObject request(String path) throws Exception {
        // url(path) points at this test's server, so requests records the fetch the page starts.
        return new JSONObject().put(StringDecoder.decode(new byte[]{}, new byte[]{}), url(path));
    }

    @Test
    @Config(application = TestDramaApplication.class)
    public void anUpdateFromAPageIsFetchedByFileDownloadTaskAndItsFailureToastedOnThePage() throws Exception {
        page();
        BridgeApi.downloadUpdate(request("/app.apk"));
        // Waits until the failure's toast has been shown.
        runUntil(() -> ShadowToast.shownToastCount() > 0);

        // FileDownloadTask's request (its content type), not the update check's
        assertEquals(List.of("GET /app.apk text/html; charset=UTF-8"), requests);
        // the update that is not forced tells its failure in a toast (ApkInstallErrorCreator)
        assertEquals(1, ShadowToast.shownToastCount());

        // the failed task let its file go: the page can ask for the same update again
        BridgeApi.downloadUpdate(request("/app.apk"));
        runUntil(() -> ShadowToast.shownToastCount() > 1);
        // The repeated request reached the server a second time instead of being merged with the
        // finished one.
        assertEquals(2, requests.size());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    @Config(application = TestDramaApplication.class)
    public void aFileFromAPageIsFetchedByFileDownloadTaskAndTheEndAnsweredToThePage() throws Exception {
        page();
        List<String> answers = Collections.synchronizedList(new ArrayList<>());
        // The handler only records what it gets: progress values, then completion with or without
        // a value.
        BridgeApi.downloadFile(request("/file.zip"), new CompletionHandler<String>() {
            @Override
            public void complete(String value) {
                answers.add("complete " + value);
            }

            @Override
            public void complete() {
                answers.add("complete");
            }

            @Override
            public void setProgressData(String value) {
                answers.add("progress " + value);
            }
        });
        // Waits for two answers, the start and the end.
        runUntil(() -> answers.size() > 1);

        assertEquals(List.of("GET /file.zip text/html; charset=UTF-8"), requests);
        // the start (state 0) and the failed end (state -1), under the answer's hidden key
        assertEquals(List.of("progress {\"\":0}", "complete {\"\":-1}"), answers);
    }

    @Test
    public void aDownloadsNotificationFollowsItsProgressAndGoesWhenTheDownloadEnds() {
        List<String> shown = new ArrayList<>();
        // render records progress/max and cancelNotification records "cancelled", so the list
        // shows what the listener did to the notification.
        ProgressNotification notification = new ProgressNotification(7, "t", "c") {
            @Override
            public void render(boolean progressChanged, int newShownProgress, boolean forceRefresh) {
                shown.add(getProgress() + "/" + getMaxProgress());
            }

            @Override
            public void cancelNotification() {
                shown.add("cancelled");
            }
        };
        SparseItemStore<ProgressNotification> store = new SparseItemStore<>();
        // resolveQueue always hands back the one notification above, so the store holds it under
        // the task's id 7.
        DownloadListenerAdapter listener = new DownloadListenerAdapter(store) {
            @Override
            public ProgressNotification resolveQueue(SelectionHolder task) {
                return notification;
            }
        };
        // A proxy task: getId gives 7, getStatus the byte 3, getSmallFileSoFarBytes 50, and any
        // other method 100, such as the total size.
        SelectionHolder task = (SelectionHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SelectionHolder.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getId": return 7;
                        case "getStatus": return (byte) 3;
                        case "getSmallFileSoFarBytes": return 50;
                        default: return 100;
                    }
                });

        listener.onStart(task, 0, 100);
        listener.onProgress(task, 50, 100);
        // After start and progress the notification is kept under id 7 and shows 50/100.
        assertTrue(store.contains(7));
        assertEquals("50/100", shown.get(shown.size() - 1));

        // Success takes the notification out of the store and cancels it.
        listener.onSuccess(task);
        assertFalse(store.contains(7));
        assertEquals("cancelled", shown.get(shown.size() - 1));
    }
}
