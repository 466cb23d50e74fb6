/*
 * Defines the ad view holder contract, adding a list position setter and a required ad title view.
 */
package unnamed;

import android.widget.TextView;

/**
 * 广告渲染契约, 定义了广告View上必须具有广告标题
 */
public interface AdViewContract extends NativeAdViewHolder {

    void setPosition(int position);

    /**
     * 广告标题
     */
    TextView getAdTitleView();

}
