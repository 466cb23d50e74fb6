package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;


import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.CoverLoader;
import unnamed.ResultCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoadingTest {

    /** Image loading: a cover without a Lottie link is loaded by Glide into the view, and the caller hears of it. */
    @Test
    public void loadsCoverImageIntoView() throws Exception {
        File png = File.createTempFile("cover", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LottieAnimationView view = new LottieAnimationView(RuntimeEnvironment.getApplication());
        int[] result = load(view, png.getAbsolutePath());
        assertEquals(1, result[0]);
        assertEquals(0, result[1]);
        assertNotNull(view.getDrawable());
    }

    /** A cover that can't be read ends in the caller's error callback. */
    @Test
    public void missingCoverReportsError() throws Exception {
        LottieAnimationView view = new LottieAnimationView(RuntimeEnvironment.getApplication());
        int[] result = load(view, new File("/nonexistent/cover.png").getAbsolutePath());
        assertEquals(0, result[0]);
        assertEquals(1, result[1]);
    }

    private static int[] load(LottieAnimationView view, String url) throws InterruptedException {
        AtomicInteger success = new AtomicInteger();
        AtomicInteger error = new AtomicInteger();
        view.layout(0, 0, 100, 100);
        CoverLoader.loadWithCallbacks(view, "", url, new ResultCallback() {
            @Override
            public void success() {
                success.incrementAndGet();
            }

            @Override
            public void error() {
                error.incrementAndGet();
            }
        });
        for (int i = 0; i < 500 && success.get() + error.get() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return new int[]{success.get(), error.get()};
    }
}
