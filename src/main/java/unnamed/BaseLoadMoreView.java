/*
 * Adapts a footer described by a layout id and view ids to the 3.x BaseLoadMoreView. getRootView
 * inflates the layout. Each status getter looks up its view id in the holder. convert first gives
 * subclasses a 2.x-style holder to fill, then lets the superclass show the view for the current
 * status. The text setters do nothing here; subclasses override them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

/**
 * The load-more footer of the app's lists, written as for BaseRecyclerViewAdapterHelper 2.x (a layout
 * and the ids of its loading, fail and end views; {@link #convert(BaseViewHolder)} to fill its texts)
 * on the served 3.x footer, which shows the view of the adapter's load-more status. A finished page
 * shows the loading view, as the 2.x footer did when it was bound again.
 */
public abstract class BaseLoadMoreView extends com.chad.library.adapter.base.loadmore.BaseLoadMoreView {

    public abstract int getLayoutId();

    public abstract int getLoadingViewId();

    public abstract int getLoadFailViewId();

    public abstract int getLoadEndViewId();

    /** Fills the footer's texts before its status view is shown. */
    public void convert(BaseViewHolder holder) {
    }

    public void setNoMoreDataText(String text) {
    }

    public void setFailPromptText(String text) {
    }

    public void setNoMoreText(String text) {
    }

    public void setFailText(String text) {
    }

    @NonNull
    @Override
    public View getRootView(@NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adapter attaches the footer itself.
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    @NonNull
    @Override
    public View getLoadingView(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder holder) {
        return holder.getView(getLoadingViewId());
    }

    @NonNull
    @Override
    public View getLoadComplete(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder holder) {
        return holder.getView(getLoadingViewId());
    }

    @NonNull
    @Override
    public View getLoadEndView(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder holder) {
        return holder.getView(getLoadEndViewId());
    }

    @NonNull
    @Override
    public View getLoadFailView(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder holder) {
        return holder.getView(getLoadFailViewId());
    }

    @Override
    public void convert(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder holder, int position,
                        @NonNull LoadMoreStatus loadMoreStatus) {
        // A 3.x holder that is not already of the 2.x type is wrapped in a new 2.x holder around
        // the same item view, so the subclass's lookups reach the same views. The wrapper is built
        // again on every bind.
        convert(holder instanceof BaseViewHolder ? (BaseViewHolder) holder : new BaseViewHolder(holder.itemView));
        // The superclass call shows the view for loadMoreStatus. It must stay, or the footer would
        // not follow the status.
        super.convert(holder, position, loadMoreStatus);
    }
}
