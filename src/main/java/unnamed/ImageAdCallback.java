/*
 * Loads the first image URL of an ad's material into a given image view once the data is ready.
 */
package unnamed;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** 数据就绪回调：将第一张图片加载到 ImageView */
public class ImageAdCallback extends AspectRatioHolder {
    private ImageView imageView;

    public ImageAdCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Does nothing when the view is null or when the URL list is null or empty. Every URL after
     * the first is ignored, and the ImageLoader singleton must already be initialised before this
     * runs.
     */
    @Override
    public void onDataReady(AbstractAdRenderer<?> adMaterial) {
        long startTime = System.currentTimeMillis();
        if (imageView != null) {
            List<String> urls = adMaterial.getImageUrls();
            if (urls != null && !urls.isEmpty()) {
                String url = urls.get(0);
                ImageLoader.getInstance().displayImage(url, imageView, FileDownloader.getClient());
            }
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196501L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
