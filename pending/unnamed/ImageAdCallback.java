package unnamed;

import android.widget.ImageView;

import java.util.List;

/** 数据就绪回调：将第一张图片加载到 ImageView */
public class ImageAdCallback extends BaseViewBinder {
    private ImageView imageView;

    public ImageAdCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onDataReady(AdMaterial<?> adMaterial) {
        long startTime = System.currentTimeMillis();
        if (imageView != null) {
            List<String> urls = adMaterial.getImageUrls();
            if (urls != null && !urls.isEmpty()) {
                String url = urls.get(0);
                ImageLoaderHolder.getInstance().display(url, imageView, ImageOptionsFactory.create());
            }
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196501L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
