/*
 * Fills the slots of the base native ad view for a banner style: getLayoutId names a fixed layout,
 * and each slot accessor either returns null to leave that slot out or looks its view up by id in
 * rootContainer. setupLayout hands the banner container to an ImageBannerRender and registers it
 * through setAdPresenter, so rootContainer must already hold that container. Each overridden
 * method brackets its work with two clock reads and prints the elapsed milliseconds only past a
 * fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

public class BannerAdView extends BaseNativeAdView {

    /**
     * Passes both arguments straight to the base class; this class declares no fields and reads
     * rootContainer as inherited state.
     */
    public BannerAdView(Context context, ViewGroup adViewContainer) {
        super(context, adViewContainer);
    }

    @Override
    public int getLayoutId() {
        final long startTime = System.currentTimeMillis();
        final int result = R.layout.yg_sdk_native_ad_style_17;
        final long endTime = System.currentTimeMillis();
        final long spendTime = endTime - startTime;

        // Prints only when the elapsed milliseconds exceed this fixed constant; the printed suffix
        // comes from StringDecoder, and the returned value is the same either way.
        if (spendTime > 1712487196513L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public void setupLayout() {
        final long startTime = System.currentTimeMillis();
        // getBannerContainer calls findViewById on rootContainer, so rootContainer must be
        // non-null here, and a layout without that container id would hand null to
        // ImageBannerRender.
        setAdPresenter(new ImageBannerRender(getBannerContainer()));
        final long endTime = System.currentTimeMillis();
        final long spendTime = endTime - startTime;

        if (spendTime > 1712487196513L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 默认不展示文本标签区域
     */
    @Override
    public TextView getAdTagView() {
        final long startTime = System.currentTimeMillis();
        // Returning null leaves the text tag slot empty for this style, while getTagIcon still
        // supplies the ad_tag image.
        final TextView result = null;
        final long endTime = System.currentTimeMillis();
        final long spendTime = endTime - startTime;

        if (spendTime > 1712487196513L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 默认不展示logo区域
     */
    @Override
    public View getAdLogoView() {
        final long startTime = System.currentTimeMillis();
        // No logo view in this style, so callers of getAdLogoView must handle null.
        final View result = null;
        final long endTime = System.currentTimeMillis();
        final long spendTime = endTime - startTime;

        if (spendTime > 1712487196513L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 默认提供文本图标
     */
    @Override
    public ImageView getTagIcon() {
        final long startTime = System.currentTimeMillis();
        // findViewById returns null when ad_tag is absent from the hierarchy under rootContainer,
        // so this can be null even though the slot is offered.
        final ImageView result = rootContainer.findViewById(R.id.ad_tag);
        final long endTime = System.currentTimeMillis();
        final long spendTime = endTime - startTime;

        if (spendTime > 1712487196513L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 默认不展示icon区域
     */
    @Override
    public ImageView getIconView() {
        final long startTime = System.currentTimeMillis();
        // The icon slot is empty and getImageView also returns null, so the only ImageView this
        // style returns is the ad_tag icon.
        final ImageView result = null;
        final long endTime = System.currentTimeMillis();
        final long spendTime = endTime - startTime;

        if (spendTime > 1712487196513L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 默认不展示大卡片区域
     */
    @Override
    public ImageView getImageView() {
        final long startTime = System.currentTimeMillis();
        final ImageView result = null;
        final long endTime = System.currentTimeMillis();
        final long spendTime = endTime - startTime;

        if (spendTime > 1712487196513L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 默认提供文本描述区域
     */
    @Override
    public TextView getDescriptionView() {
        final long startTime = System.currentTimeMillis();
        // The description, title, banner and shake lookups each search rootContainer by id on
        // every call, with no cached result.
        final TextView result = rootContainer.findViewById(R.id.ad_subtitle);
        final long endTime = System.currentTimeMillis();
        final long spendTime = endTime - startTime;

        if (spendTime > 1712487196513L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 默认提供文本标题区域
     */
    @Override
    public TextView getTitleView() {
        final long startTime = System.currentTimeMillis();
        final TextView result = rootContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        final long endTime = System.currentTimeMillis();
        final long spendTime = endTime - startTime;

        if (spendTime > 1712487196513L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 默认展示banner区域
     */
    @Override
    public ViewGroup getBannerContainer() {
        final long startTime = System.currentTimeMillis();
        // This is also the view setupLayout passes to ImageBannerRender, so changing this id
        // changes the view handed to the presenter.
        final ViewGroup result = rootContainer.findViewById(R.id.advanced_view_container);
        final long endTime = System.currentTimeMillis();
        final long spendTime = endTime - startTime;

        if (spendTime > 1712487196513L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 默认展示摇一摇区域
     */
    @Override
    @Nullable
    public ViewGroup getShakeContainer() {
        // Marked @Nullable because findViewById yields null when the layout has no fl_shake_group
        // view; callers must check before use.
        final long startTime = System.currentTimeMillis();
        final ViewGroup result = rootContainer.findViewById(R.id.fl_shake_group);
        final long endTime = System.currentTimeMillis();
        final long spendTime = endTime - startTime;

        if (spendTime > 1712487196513L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 返回广告View容器
     */
    @NonNull
    @Override
    public View getAdView() {
        final long startTime = System.currentTimeMillis();
        // Returns the whole root container rather than a child, which keeps the @NonNull promise
        // only while rootContainer is set.
        final ViewGroup result = rootContainer;
        final long endTime = System.currentTimeMillis();
        final long spendTime = endTime - startTime;

        if (spendTime > 1712487196513L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
