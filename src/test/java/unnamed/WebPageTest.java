/*
 * Tests the web pages and their JS bridge under Robolectric. A CommonWebViewFragment loads the URL
 * passed in its arguments. The drama callbacks cut lists to the asked count before answering
 * through a CompletionHandler. BridgeApi shows a toast. A DramaOverallWebView receives touch areas
 * through its "_dsbridge" interface. Private fields are reached by reflection, and the main looper
 * is idled after each step that posts work.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.web.DramaOverallWebView;
import com.syvetor.web.CommonWebViewFragment;
import com.syvetor.web.view.QuanWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The web pages (the welfare and mine tabs, the overall web view) and their JS bridge (job 18), on the app's start. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * Decoded once, then used both as the fragment's URL argument key and as the toast's JSON key.
     */
    private static final String HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Test
    public void webPageLoadsTheUrlItIsOpenedWith() {
        // setup() drives the activity to resumed, so the fragment can be committed at once.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        Bundle args = new Bundle();
        // the argument's key is one of the app's hidden strings
        args.putString(HIDDEN, "http://localhost/welfare");
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously; the idle that follows runs whatever the
        // fragment posted, including the page load.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        // The shadow of the WebView reports the last URL passed to loadUrl.
        assertEquals("http://localhost/welfare", shadowOf(fragment.mQuanWebView.getWebView()).getLastLoadedUrl());
        // a fresh page has nothing to go back to: the back key is left to the host
        assertFalse(fragment.onBackPressed());
    }

    /** What the page gets back from a bridge call. */
    private static final class Answer implements wendu.dsbridge.CompletionHandler<String> {
        /**
         * One entry per completion; the no-argument complete() adds null so it is still counted,
         * and progress data is not recorded.
         */
        final List<String> values = new ArrayList<>();

        @Override
        public void complete(String value) {
            values.add(value);
        }

        @Override
        public void complete() {
            values.add(null);
        }

        @Override
        public void setProgressData(String value) {
        }
    }

    @Test
    public void theDramaHistoryAnswersThePageWithAtMostTheAskedCount() {
        Answer answer = new Answer();
        new DramaHistoryCallback(2, answer).invoke(new ArrayList<>(List.of("a", "b", "c")));

        // Count 2 with three entries gives exactly one answer: the first two as a JSON array.
        assertEquals(1, answer.values.size());
        assertEquals("[\"a\",\"b\"]", answer.values.get(0));
    }

    @Test
    public void theFirstHeatListCutsEachGroupToTheAskedCount() {
        Answer answer = new Answer();
        DramaGroup group = new DramaGroup();
        group.dramas = new ArrayList<>(List.of(new DramaItem(), new DramaItem(), new DramaItem()));

        new FirstHeatDramaListCallback(1, answer).invoke(new ArrayList<>(List.of(group)));

        // Count 1 cuts the group's own list in place, from three items to one, and the page gets a
        // single answer.
        assertEquals(1, group.dramas.size());
        assertEquals(1, answer.values.size());
    }

    @Test
    public void theBridgeShowsThePagesToast() throws Exception {
        BridgeApi.showToast(new JSONObject().put(HIDDEN, "saved"));
        // The toast is shown only once the main looper runs what the bridge posted.
        ShadowLooper.idleMainLooper();

        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }

    /** The page's videoDisableTouchArea call reaches the overall web view through its bridge; only touches inside pass. */
    @Test
    public void webPageSetsTheTouchAreasOfTheOverallWebView() throws Exception {
        DramaOverallWebView overall = new DramaOverallWebView(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        // The inner QuanWebView is private, so reflection is the only way to reach its WebView and
        // the JS interface registered on it.
        Field quan = DramaOverallWebView.class.getDeclaredField("webView");
        quan.setAccessible(true);
        WebView web = ((QuanWebView) quan.get(overall)).getWebView();
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        // "call" takes the method name and a JSON argument string, the same way the page's script
        // reaches the bridge.
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);

        // the area's key is one of the app's hidden strings
        call.invoke(bridge, "videoDisableTouchArea", "{\"data\":{\"\":\"[{\\\"x\\\":0,\\\"y\\\":0,\\\"w\\\":50,\\\"h\\\":50}]\"}}");
        // The area is one 50 × 50 rectangle at (0, 0), sent as an escaped JSON string inside
        // "data".
        ShadowLooper.idleMainLooper();

        long now = SystemClock.uptimeMillis();
        // (5000, 5000) lies outside the area, and the view returns false for it.
        assertFalse(overall.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5000f, 5000f, 0)));
        // (10, 10) lies inside the area; after this touch, touchEnabled has to be true.
        overall.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        Field enabled = DramaOverallWebView.class.getDeclaredField("touchEnabled");
        enabled.setAccessible(true);
        assertTrue((Boolean) enabled.get(overall));
    }
}
