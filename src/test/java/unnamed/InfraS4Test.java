package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.liulishuo.filedownloader.event.IDownloadEvent;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class InfraS4Test {

    @Test
    public void aProtoMessageGoesToJsonAndBack() throws Exception {
        AdAutoStrategyProto.AdAutoStrategyRequest request = AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder()
                .setAutoStrategyId("s-7").setAdPositionType(3).build();

        String json = ProtoJsonUtil.messageToJsonString(request);
        AdAutoStrategyProto.AdAutoStrategyRequest.Builder parsed = AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder();
        ProtoJsonUtil.mergeFromString(json, parsed);

        assertEquals(request, parsed.build());
    }

    @Test
    public void aProtoMessageIsReadFromAReader() throws Exception {
        AdAutoStrategyProto.AdAutoStrategyRequest.Builder parsed = AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder();

        ProtoJsonUtil.mergeFromReadable(new java.io.StringReader("{\"auto_strategy_id\": \"r-1\", \"ad_position_type\": 4}"), parsed);

        assertEquals("r-1", parsed.getAutoStrategyId());
        assertEquals(4, parsed.getAdPositionType());
    }

    @Test
    public void anUnreadableApiAnswerIsAParseError() {
        ApiJsonRequest request = new ApiJsonRequest("path", null, response -> { }, error -> { });

        Response<JSONObject> bad = request.parseNetworkResponse(new NetworkResponse("not json".getBytes(StandardCharsets.UTF_8)));

        assertTrue(bad.error instanceof ParseError);
    }

    @Test
    public void cacheKeysOfAPrefixAreFoundAndRemovedAndOthersKept() {
        ImageCache cache = ImageLoaderFactory.createMemoryCache(RuntimeEnvironment.getApplication(), 1024 * 1024);
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        String key = CacheKeys.buildKey("http://img/a", new Size(40, 30));
        cache.put(key, bitmap);
        cache.put("http://img/b_40x30", bitmap);

        assertEquals(1, CacheKeys.keysWithPrefix("http://img/a", cache).size());
        CacheKeys.removeWithPrefix("http://img/a", cache);

        assertNull(cache.get(key));
        assertEquals(bitmap, cache.get("http://img/b_40x30"));
    }

    @Test
    public void aCachedFileIsFoundOnlyWhileItExistsAndIsDeletedOnce() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "infra-s4");
        ExpiringDiskCache diskCache = new ExpiringDiskCache(dir, 3600);
        diskCache.save("u1", new ByteArrayInputStream(new byte[]{1, 2}), null);

        assertTrue(CacheFiles.findCachedFile("u1", diskCache).exists());
        assertNull(CacheFiles.findCachedFile("u2", diskCache));
        assertTrue(CacheFiles.deleteCachedFile("u1", diskCache));
        assertFalse(CacheFiles.deleteCachedFile("u1", diskCache));
    }

    @Test
    public void callbackUtilsAnswerOnTheMainThreadAndSkipAMissingCallback() {
        List<String> calls = new ArrayList<>();
        ConfigCallback<String> callback = new ConfigCallback<String>() {
            @Override
            public void onSuccess(String data) {
                calls.add("ok:" + data + ":" + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void onError(String error) {
                calls.add("error:" + error);
            }
        };

        CallbackUtils.notifySuccess(callback, "d");
        CallbackUtils.notifyFailure(callback, "e");
        CallbackUtils.notifySuccess(null, "x");
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("ok:d:true", "error:e"), calls);
    }

    @Test
    public void aPredicateFilterAcceptsWhatItsPredicateAcceptsAndNothingWithout() {
        IDownloadEvent event = new IDownloadEvent("e1") { };

        assertTrue(new PredicateFilter(task -> "e1".equals(task.getId())).callback(event));
        assertFalse(new PredicateFilter(task -> false).callback(event));
        assertFalse(new PredicateFilter(null).callback(event));
    }

    @Test
    public void withoutAStoredTokenTheTimedBridgeIsNotLoadedAndHasNoTimeLeft() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        TimedSdkBridge bridge = new TimedSdkBridge();

        assertFalse(bridge.isLoaded());
        assertEquals("", bridge.getAdId());
        assertEquals(0L, bridge.getExpireTime());
    }

    @Test
    public void theLoadMoreFooterShowsTheViewOfItsStatusWithTheTextItWasGiven() {
        SimpleLoadMoreView footer = new SimpleLoadMoreView();
        footer.setNoMoreText("all read");
        android.widget.FrameLayout parent = new android.widget.FrameLayout(RuntimeEnvironment.getApplication());
        com.chad.library.adapter.base.BaseViewHolder holder = new com.chad.library.adapter.base.BaseViewHolder(footer.getRootView(parent));

        footer.convert(holder, 0, com.chad.library.adapter.base.loadmore.LoadMoreStatus.End);

        assertEquals(android.view.View.VISIBLE, holder.getView(com.syvetor.basis.R.id.load_more_load_end_view).getVisibility());
        assertEquals(android.view.View.GONE, holder.getView(com.syvetor.basis.R.id.load_more_loading_view).getVisibility());
        assertEquals("all read", holder.<android.widget.TextView>getView(com.syvetor.basis.R.id.tv_no_more_data).getText().toString());

        footer.convert(holder, 0, com.chad.library.adapter.base.loadmore.LoadMoreStatus.Fail);

        assertEquals(android.view.View.VISIBLE, holder.getView(com.syvetor.basis.R.id.load_more_load_fail_view).getVisibility());
        assertEquals(android.view.View.GONE, holder.getView(com.syvetor.basis.R.id.load_more_load_end_view).getVisibility());
    }

    @Test
    public void aLogEntryIsWrittenToAlogWithItsThrowableAndGoesBackToThePool() {
        List<String> written = new ArrayList<>();
        AlogHolder.logger = new com.ad.android.alog.Alog() {
            @Override
            public void lIii1i(int priority, String tag, String message, long startTime, long duration) {
                written.add(priority + "|" + tag + "|" + message.split("\n")[0] + "|" + message.contains("IllegalStateException: boom"));
            }
        };
        LogScheduler.LogEntry entry = new LogScheduler.LogEntry();
        entry.level = android.util.Log.ERROR;
        entry.tag = "ads";
        entry.msg = "load failed";
        entry.extra = new IllegalStateException("boom");

        new LogMessageHandler(Looper.getMainLooper()).handleMessage(android.os.Message.obtain(null, 1, entry));
        AlogHolder.logger = null;

        assertEquals(List.of("4|ads|load failed|true"), written);
        assertNull(entry.msg);
        assertEquals(-1L, entry.startTime);
        assertEquals(entry, LogScheduler.LogEntry.pool);
    }

    @Test
    public void aDownloadConnectionKeepsTheRequestHeadersItWasGiven() throws Exception {
        com.liulishuo.filedownloader.connection.FileDownloadConnection connection =
                new UrlConnectionWrapper.ConnectionFactory().open("http://127.0.0.1:9/file");

        connection.addHeader("Range", "bytes=10-");

        assertEquals(List.of("bytes=10-"), connection.getRequestHeaderFields().get("Range"));
        assertFalse(connection.dispatchAddResumeOffset("etag", 10L));
    }
}
