/*
 * Robolectric tests of the networking helpers: Volley request subclasses turning raw
 * NetworkResponse bytes into results or a ParseError, OrderedJsonObject keeping name order,
 * ProtoJsonUtil converting an AdAutoStrategyRequest to and from JSON, the JSON and proto client
 * builders producing POST requests, and UrlParamUtils adding query parameters. No request is sent:
 * each test calls parsing or request-building methods directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** Networking: the requests' answers parsed, the JSON and proto texts, the URLs' parameters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkTest {

    @Test
    public void stringRequestParsesTheBody() {
        // The listeners do nothing, since parseNetworkResponse is called directly and nothing is
        // delivered to them.
        StringRequest request = new StringRequest("http://localhost/", answer -> { }, error -> { });
        Response<String> response = request.parseNetworkResponse(
                new NetworkResponse("{\"a\":1}".getBytes(StandardCharsets.UTF_8)));
        // The body bytes come back unchanged as the result string.
        assertTrue(response.isSuccess());
        assertEquals("{\"a\":1}", response.result);
    }

    @Test
    public void orderedJsonKeepsTheOrderOfItsNamesFromTextToText() throws Exception {
        // Names appear out of alphabetical order at both levels (b before a, z before y), so the
        // text only matches if insertion order is kept; the array also checks that true, null and
        // 2.5 print as written.
        String json = "{\"b\":1,\"a\":[true,null,{\"z\":\"x\",\"y\":2.5}]}";

        assertEquals(json, new OrderedJsonObject(json).toString());
    }

    @Test
    public void aProtoMessageGoesToJsonAndBack() throws Exception {
        AdAutoStrategyProto.AdAutoStrategyRequest request = AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder()
                .setAutoStrategyId("s-7").setAdPositionType(3).build();

        // Converting to JSON and merging back into a fresh builder must give an equal message, so
        // no set field is lost.
        String json = ProtoJsonUtil.messageToJsonString(request);
        AdAutoStrategyProto.AdAutoStrategyRequest.Builder parsed = AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder();
        ProtoJsonUtil.mergeFromString(json, parsed);

        assertEquals(request, parsed.build());
    }

    @Test
    public void aProtoMessageIsReadFromAReader() throws Exception {
        AdAutoStrategyProto.AdAutoStrategyRequest.Builder parsed = AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder();

        // The input uses the proto field names in snake case, and each lands in its matching
        // field.
        ProtoJsonUtil.mergeFromReadable(new StringReader("{\"auto_strategy_id\": \"r-1\", \"ad_position_type\": 4}"), parsed);

        assertEquals("r-1", parsed.getAutoStrategyId());
        assertEquals(4, parsed.getAdPositionType());
    }

    @Test
    public void anUnreadableApiAnswerIsAParseError() {
        // The second constructor argument is null; the body "not json" cannot be parsed, so the
        // response carries a ParseError instead of a result.
        ApiJsonRequest request = new ApiJsonRequest("path", null, response -> { }, error -> { });

        Response<JSONObject> bad = request.parseNetworkResponse(new NetworkResponse("not json".getBytes(StandardCharsets.UTF_8)));

        assertTrue(bad.error instanceof ParseError);
    }

    @Test
    public void aJsonApiRequestSetToPostIsSentAsAPost() {
        // The method set on the builder must reach the Volley request that createRequest makes.
        JsonApiClient client = new JsonApiClient.JsonClientBuilder(RuntimeEnvironment.getApplication(), null)
                .setUrl("http://localhost/").setMethod(Request.Method.POST).build();

        assertEquals(Request.Method.POST, client.createRequest("", new JSONObject()).getMethod());
    }

    @Test
    public void aProtoRequestSetToPostIsSentAsAPost() {
        // build() is cast to ProtoCall<?> to reach createRequest; the POST set on the builder must
        // again come through.
        ProtoCall<?> call = (ProtoCall<?>) ProtoCall.newBuilder(RuntimeEnvironment.getApplication(),
                        AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance())
                .setRequestMessage(AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder().setAutoStrategyId("s-1").build())
                .setUrl("http://localhost/").setMethod(Request.Method.POST).build();

        assertEquals(Request.Method.POST, call.createRequest("", new JSONObject()).getMethod());
    }

    @Test
    public void appendsAParameterThatTheUrlLacks() {
        // The existing parameter a=1 must survive and channel=store be added; Uri.parse reads both
        // back.
        String url = UrlParamUtils.appendQueryParams("https://example.test/page?a=1",
                Collections.singletonMap("channel", "store"));

        Uri uri = Uri.parse(url);
        assertEquals("1", uri.getQueryParameter("a"));
        assertEquals("store", uri.getQueryParameter("channel"));
    }
}
