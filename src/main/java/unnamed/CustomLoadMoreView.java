/*
 * Supplies the layout and view ids for the load-more footer's loading, end and failure states, and
 * fills in optional texts for the end and failure views before the base class binds the holder.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.syhsdk.R;

public class CustomLoadMoreView extends BaseLoadMoreView {
    private String noMoreDataText;
    private String failPromptText;

    @Override
    public int getLayoutId() {
        return R.layout.syh_content_cpu_view_simple_load_more2;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public void setNoMoreDataText(String text) {
        noMoreDataText = text;
    }

    @Override
    public void setFailPromptText(String text) {
        failPromptText = text;
    }

    /**
     * A null or empty text leaves the layout's own text in place; the failure text gets a fixed
     * suffix. The base convert runs last, after both texts are set.
     */
    @Override
    public void convert(BaseViewHolder holder) {
        if (!TextUtils.isEmpty(noMoreDataText)) {
            holder.setText(R.id.tv_no_more_data, noMoreDataText);
        }

        if (!TextUtils.isEmpty(failPromptText)) {
            holder.setText(R.id.tv_fail_prompt, failPromptText + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        super.convert(holder);
    }
}
