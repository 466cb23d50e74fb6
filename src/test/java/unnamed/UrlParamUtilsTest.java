package unnamed;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlParamUtilsTest {

    @Test
    public void appendsAParameterThatTheUrlLacks() {
        String url = UrlParamUtils.appendQueryParams("https://example.test/page?a=1",
                Collections.singletonMap("channel", "store"));

        Uri uri = Uri.parse(url);
        assertEquals("1", uri.getQueryParameter("a"));
        assertEquals("store", uri.getQueryParameter("channel"));
    }
}
