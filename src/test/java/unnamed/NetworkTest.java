package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkTest {

    @Test
    public void stringRequestParsesTheBody() {
        StringRequest request = new StringRequest("http://localhost/", answer -> { }, error -> { });
        Response<String> response = request.parseNetworkResponse(
                new NetworkResponse("{\"a\":1}".getBytes(StandardCharsets.UTF_8)));
        assertTrue(response.isSuccess());
        assertEquals("{\"a\":1}", response.result);
    }

    @Test
    public void loggerAdapterWritesLongMessagesInChunksUnderItsTag() {
        LoggerFactory format = LoggerFactory.newBuilder().showLog(false).logLevel(0).tag("T").build();
        LoggerAdapter adapter = new LoggerAdapter(format);
        StringBuilder message = new StringBuilder();
        for (int i = 0; i < 4500; i++) {
            message.append('x');
        }
        adapter.reportStatus(Log.INFO, null, message.toString());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("T");
        assertEquals(2, logs.size());
        assertEquals(4000, logs.get(0).msg.length());
        assertEquals(500, logs.get(1).msg.length());
    }

    @Test
    public void intentFormatterShowsActionAndExtras() {
        Intent intent = new Intent("some.action").putExtra("k", 3);
        String text = new IntentFormatter().format(intent);
        assertTrue(text, text.startsWith("Intent { act=some.action"));
        assertTrue(text, text.contains("\"k\":3"));
    }
}
