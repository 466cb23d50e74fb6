/*
 * Serves a feed-content page backed by the Baidu mobile ads SDK. getType always reports
 * INFO_BAIDU, loadContent starts a CpuFeedLoader for one unit, and createFragment builds a
 * BaiduInfoFragment that carries the same ContentConfig. Both paths then submit a StatsReporter2
 * event with that config. The context is held until onDestroy drops it, so loads and fragment
 * creation belong before that call.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.AppActivity;
import com.talratra.guang.content.baidu.BaiduInfoFragment;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.Map;

public final class BaiduContentSource implements ContentSource {

    /**
     * Not final because onDestroy sets it to null to release the Android context; a later
     * loadContent would hand CpuFeedLoader a null context.
     */
    private Context context;
    private final ContentConfig config;
    private final PageConfig model;
    private Map<String, CpuFeedLoader> loaders;

    public BaiduContentSource(Context context, PageConfig model, ContentConfig config) {
        this.context = context;
        this.config = config;
        this.model = model;
    }

    @Override
    public ContentType getType() {
        // Each method times itself in wall-clock milliseconds and prints only when the span
        // exceeds a fixed constant, and the returned value is the same either way.
        long startTime = System.currentTimeMillis();
        ContentType result = ContentType.INFO_BAIDU;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201824L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void loadContent(String unitOrSlot, ContentListener callback) {
        long startTime = System.currentTimeMillis();
        Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + unitOrSlot);
        // A null or empty unit logs an error and returns without calling the callback, so the
        // caller gets neither a result nor a failure signal.
        if (TextUtils.isEmpty(unitOrSlot)) {
            Logger.logErrorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487201824L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A new factory and loader are built on every call and neither is stored, so repeated
        // calls for one unit start independent first-page loads.
        CpuAdRequestFactory factory = new CpuAdRequestFactory(model, config, unitOrSlot);
        CpuFeedLoader loader = new CpuFeedLoader(context, factory, callback);
        loader.loadNextPage();
        // The event is submitted right after the load is started, not when it completes.
        StatsReporter2.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withContent(config)
                .submit();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201824L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Fragment createFragment(String unitOrSlot) {
        long startTime = System.currentTimeMillis();
        BaiduInfoFragment fragment = new BaiduInfoFragment();
        Bundle args = new Bundle();
        // BaiduInfoFragment reads the config and unit back from these arguments, so these keys
        // must match the ones it reads with.
        args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), config);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), unitOrSlot);
        fragment.setArguments(args);
        // The page model goes to the fragment by direct call, not through the bundle.
        fragment.loadInfo(model);
        StatsReporter2.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withContent(config)
                .submit();
        // The SDK's landing page is allowed over the lock screen only when the model is enabled,
        // and nothing here resets it to false.
        if (model.isEnabled()) {
            AppActivity.canLpShowWhenLocked(true);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201824L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        long startTime = System.currentTimeMillis();
        // The null check lets onDestroy run more than once without failing.
        if (loaders != null) {
            loaders.clear();
            loaders = null;
        }
        context = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201824L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
