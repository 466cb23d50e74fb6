/*
 * Builds, entirely in code, a pull-to-refresh ListView whose footer switches between a spinner row
 * and a tappable retry row, and reports pull-to-refresh and end-of-list events to one
 * OnLoadMoreListener. onScroll records how far down the list is shown, and onScrollStateChanged
 * compares that with the item count when scrolling stops; at the end it sets the loading flag,
 * shows the spinner and calls loadMore. The owner then calls finishLoading after a successful
 * load, or updateFooter while loading is still set to swap the spinner for the retry row. A tap on
 * the retry row replays the idle-scroll check with the last recorded positions.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.FloatConverter;
import unnamed.StringDecoder;

public final class ContentBaiduInfoLoadView extends LinearLayout implements AbsListView.OnScrollListener {

    /**
     * Spinner and text row in the footer, shown while a loadMore call is pending.
     */
    private View loadingLayout;
    /**
     * Row shown when updateFooter runs while loading is still set; tapping it asks for loadMore
     * again.
     */
    private View retryLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    /**
     * Frame holding both rows; it is added as the ListView footer, so it counts in the
     * totalItemCount that onScroll receives.
     */
    private ViewGroup footerLayout;
    /**
     * One past the index of the last visible row (first visible plus visible count), compared with
     * totalItemCount to detect the end of the list.
     */
    private int lastVisibleItem;
    private int totalItemCount;
    /**
     * Set just before loadMore is called and cleared by finishLoading or updateFooter; while true,
     * no second loadMore is started.
     */
    private boolean loading = false;


    /**
     * Receives both load-more and pull-to-refresh events; when null, neither event is forwarded
     * and no load starts.
     */
    private OnLoadMoreListener listener;


    public ContentBaiduInfoLoadView(Context context) {
        super(context);
        initView(context);
    }

    public ContentBaiduInfoLoadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ContentBaiduInfoLoadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors call this, so the whole view tree is created here rather than
     * inflated from XML.
     */
    private void initView(Context context) {
        long start = System.currentTimeMillis();
        // 创建组件
        LinearLayout loadingLayout = new LinearLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        TextView indicatorTextView = new TextView(context);
        TextView retryTextView = new TextView(context);
        LinearLayout retryLayout = new LinearLayout(context);

        SwipeRefreshLayout swipeRefreshLayout = new SwipeRefreshLayout(context);
        ListView listView = new ListView(context);
        ViewGroup footerLayout = new FrameLayout(context);

        this.loadingLayout = loadingLayout;
        this.retryLayout = retryLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.listView = listView;
        this.footerLayout = footerLayout;

        // 设置样式
        int textColor = Color.parseColor(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        indicatorTextView.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        indicatorTextView.setTextColor(textColor);
        indicatorTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);

        retryTextView.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        retryTextView.setTextColor(textColor);
        retryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // Both footer rows start GONE, so nothing shows in the footer until a load starts.
        loadingLayout.setOrientation(LinearLayout.HORIZONTAL);
        loadingLayout.setGravity(Gravity.CENTER);
        loadingLayout.setVisibility(View.GONE);

        retryLayout.setOrientation(LinearLayout.HORIZONTAL);
        retryLayout.setGravity(Gravity.CENTER);
        retryLayout.setVisibility(View.GONE);

        // 设置布局参数
        LinearLayout.LayoutParams progressBarLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        LinearLayout.LayoutParams indicatorTextViewLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        LinearLayout.LayoutParams retryTextViewLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        LinearLayout.LayoutParams swipeRefreshLayoutLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        ViewGroup.LayoutParams listViewLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        FrameLayout.LayoutParams loadingLayoutLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        FrameLayout.LayoutParams retryLayoutLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // The 6 dp margin is converted to pixels before use, since setMargins takes pixel values.
        int margin = FloatConverter.dpToPx(6.0F);
        retryTextViewLayoutParams.setMargins(
                margin, margin, margin, margin
        );

        // 构建并加入视图树
        loadingLayout.addView(progressBar, progressBarLayoutParams);
        loadingLayout.addView(indicatorTextView, indicatorTextViewLayoutParams);
        retryLayout.addView(retryTextView, retryTextViewLayoutParams);
        // Both rows sit in the same FrameLayout and would overlap; the code in this class shows at
        // most one of them at a time.
        footerLayout.addView(retryLayout, retryLayoutLayoutParams);
        footerLayout.addView(loadingLayout, loadingLayoutLayoutParams);
        // The footer becomes the last row of the list, which is why the end check compares against
        // a count that includes it.
        listView.addFooterView(footerLayout);
        swipeRefreshLayout.addView(listView, listViewLayoutParams);
        addView(swipeRefreshLayout, swipeRefreshLayoutLayoutParams);

        // 添加事件
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                long start = System.currentTimeMillis();
                if (listener != null) {
                    listener.onRefresh();
                }
                long time = System.currentTimeMillis() - start;
                if (time > 1712487196640L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        listView.setOnScrollListener(this);
        // Reruns the end-of-list check as if scrolling had just stopped, using positions from the
        // last onScroll; a new load starts only if they still match and loading is false, which
        // updateFooter has ensured.
        retryLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                long start = System.currentTimeMillis();
                onScrollStateChanged(getListView(), SCROLL_STATE_IDLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long time = System.currentTimeMillis() - start;
                if (time > 1712487196641L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long time = System.currentTimeMillis() - start;
        if (time > 1712487196641L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setRefreshing(boolean refreshing) {
        long start = System.currentTimeMillis();
        swipeRefreshLayout.setRefreshing(refreshing);
        long time = System.currentTimeMillis() - start;
        if (time > 1712487196641L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isRefreshing() {
        long start = System.currentTimeMillis();
        boolean refreshing = swipeRefreshLayout.isRefreshing();
        long time = System.currentTimeMillis() - start;
        if (time > 1712487196641L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return refreshing;
    }

    /**
     * Call after a load succeeds: stops the refresh spinner, clears the flag and hides the whole
     * footer.
     */
    public void finishLoading() {
        long start = System.currentTimeMillis();
        setRefreshing(false);
        loading = false;
        footerLayout.setVisibility(View.GONE);
        long time = System.currentTimeMillis() - start;
        if (time > 1712487196641L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Turns off only the pull gesture; end-of-list loading still works through the scroll
     * listener.
     */
    public void setRefreshEnabled(boolean enabled) {
        long start = System.currentTimeMillis();
        swipeRefreshLayout.setEnabled(enabled);
        long time = System.currentTimeMillis() - start;
        if (time > 1712487196641L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inner list so callers can attach an adapter and use it as the retry tap does.
     */
    public ListView getListView() {
        long start = System.currentTimeMillis();
        ListView result = listView;
        long time = System.currentTimeMillis() - start;
        if (time > 1712487196641L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setListener(OnLoadMoreListener listener) {
        long start = System.currentTimeMillis();
        this.listener = listener;
        long time = System.currentTimeMillis() - start;
        if (time > 1712487196641L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads loading before clearing it: a still-set flag means the pending load did not finish, so
     * the retry row replaces the spinner. Otherwise it hides the footer and stops the refresh
     * spinner. Calling finishLoading first always sends this down the hide branch.
     */
    public void updateFooter() {
        long start = System.currentTimeMillis();
        if (loading) {
            footerLayout.setVisibility(View.VISIBLE);
            // 显示重试视图
            retryLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        } else {
            // 隐藏底部视图
            footerLayout.setVisibility(View.GONE);
            setRefreshing(false);
        }
        // Cleared in both branches so that the next end-of-list stop or a retry tap can call
        // loadMore again.
        loading = false;
        long time = System.currentTimeMillis() - start;
        if (time > 1712487196641L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        long start = System.currentTimeMillis();
        // Example: firstVisibleItem 8 and visibleItemCount 5 give 13; with 12 data rows plus the
        // footer, totalItemCount is also 13, so the list is at its end.
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
        long time = System.currentTimeMillis() - start;
        if (time > 1712487196641L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        long start = System.currentTimeMillis();
        // Fires only after the list comes to rest; during a fling or touch scroll the state is not
        // idle, so reaching the end mid-scroll does not trigger a load until motion stops.
        if (totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE) {
            if (listener != null && !loading) {
                // The flag and footer are set before loadMore, so a listener that calls
                // finishLoading or updateFooter synchronously sees loading as true and leaves the
                // footer in a matching state.
                loading = true;
                footerLayout.setVisibility(View.VISIBLE);
                // 正在加载 显示加载视图
                loadingLayout.setVisibility(View.VISIBLE);
                retryLayout.setVisibility(View.GONE);
                listener.loadMore();
            }
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1712487196641L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Implemented by the owner: loadMore fetches the next page and must end with finishLoading or
     * updateFooter, while onRefresh reloads from the top.
     */
    public interface OnLoadMoreListener {
        void loadMore();

        void onRefresh();
    }
}
