package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.web.CommonWebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.StringDecoder;

/** The drama screens that run: the web page of the welfare and mine tabs. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void webPageLoadsTheUrlItIsOpenedWith() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        Bundle args = new Bundle();
        // the argument's key is one of the app's hidden strings
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "http://localhost/welfare");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        assertEquals("http://localhost/welfare", shadowOf(fragment.mQuanWebView.getWebView()).getLastLoadedUrl());
        // a fresh page has nothing to go back to: the back key is left to the host
        assertFalse(fragment.onBackPressed());
    }
}
