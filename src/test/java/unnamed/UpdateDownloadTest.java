package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import wendu.dsbridge.CompletionHandler;

/**
 * A web page's downloads (BridgeApi.downloadUpdate and downloadFile), from the app's start, with a page on top:
 * the update configuration's default download, FileDownloadTask, fetches the file from a server on this machine.
 * The temporary file that it writes into is named by a hidden format string (String.format("", ...) gives ""),
 * so writing it fails, and the download ends in its failure report, which reaches the page.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {

    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        byte[] body = new byte[20000];
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Content-type"));
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // the tracker hears the lifecycle of the first Application that this JVM made (AppInitializer, a
        // process-wide singleton, registered its callbacks there): made current here as those callbacks do
        ActivityTracker.getInstance().trackCreated(page);
        ActivityTracker.getInstance().trackResumed(page);
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        // the download ran on the default configuration's executor: stop its thread, and let the next user make a new one
        ExecutorService executor = (ExecutorService) UpdateConfigFactory.getDefault().getExecutor();
        executor.shutdownNow();
        executor.awaitTermination(5, TimeUnit.SECONDS);
        Field factory = UpdateConfigFactory.class.getDeclaredField("defaultFactory");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    /** What the page's plugin hands on: its keys are hidden strings (""), so the one value is the file's address. */
    private JSONObject request(String path) throws Exception {
        return new JSONObject().put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                "http://127.0.0.1:" + server.getAddress().getPort() + path);
    }

    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void anUpdateFromAPageIsFetchedByFileDownloadTaskAndItsFailureToastedOnThePage() throws Exception {
        BridgeApi.downloadUpdate(request("/app.apk"));
        runUntil(() -> ShadowToast.shownToastCount() > 0);

        // FileDownloadTask's request (its content type), not the update check's
        assertEquals(List.of("GET /app.apk text/html; charset=UTF-8"), requests);
        // the update that is not forced tells its failure in a toast (ApkInstallErrorCreator)
        assertEquals(1, ShadowToast.shownToastCount());

        // the failed task let its file go: the page can ask for the same update again
        BridgeApi.downloadUpdate(request("/app.apk"));
        runUntil(() -> ShadowToast.shownToastCount() > 1);
        assertEquals(2, requests.size());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void aFileFromAPageIsFetchedByFileDownloadTaskAndTheEndAnsweredToThePage() throws Exception {
        List<String> answers = Collections.synchronizedList(new ArrayList<>());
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
        runUntil(() -> answers.size() > 1);

        assertEquals(List.of("GET /file.zip text/html; charset=UTF-8"), requests);
        // the start (state 0) and the failed end (state -1), under the answer's hidden key
        assertEquals(List.of("progress {\"\":0}", "complete {\"\":-1}"), answers);
    }
}
