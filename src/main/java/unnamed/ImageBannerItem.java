/*
 * Banner data bound from JSON by fastjson using the listed key names, with the ability to warm
 * Glide's cache for its three image URLs. preloadAsync hands the work to MainThreadRunner.run, and
 * preloadImages issues one preload per URL. All three share one options object: immediate priority
 * and disk caching of the fetched data.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ImageBannerItem {

    @JSONField(name = "img")
    public String img;
    @JSONField(name = "subImg")
    public String subImg;

    @JSONField(name = "action")
    public String action;
    @JSONField(name = "movieImg")
    public String movieImg;

    @JSONField(name = "erlouImgDispalyCondition")
    public int displayCondition;

    public static class ImageEntry extends ResultHolder {
    }


    public void preloadAsync() {
        MainThreadRunner.run(() -> preloadImages());
    }

    private void preloadImages() {
        RequestOptions options = new RequestOptions()
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        // The application context keeps these preloads from being tied to any activity's
        // lifecycle.
        Glide.with(AppHelper.getApplication()).load(img).apply(options).preload();
        Glide.with(AppHelper.getApplication()).load(subImg).apply(options).preload();
        Glide.with(AppHelper.getApplication()).load(movieImg).apply(options).preload();
    }

}
