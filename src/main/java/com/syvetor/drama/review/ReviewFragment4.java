/*
 * Builds a screen with a ViewPager of child fragments and a one-row grid of tab buttons under a
 * RecyclerView, both driven by the same list of TabItem objects. onViewCreated looks up the two
 * views first, then initData fills the list, hands it to both adapters and wires tab clicks to the
 * pager. Three fragments come from ARouter routes and a fourth, the news tab, is added only when
 * the brand and channel checks allow it. Selection lives in each TabItem's selected flag, which
 * refreshTabUI flips and TabAdapter reads when it binds a tab.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.fragment.BaseFragment;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.BarHelper;
import unnamed.BrandChecker;
import unnamed.ChannelConfig;
import unnamed.DebugConfig;
import unnamed.DeviceInfoHelper;
import unnamed.StringDecoder;
import unnamed.TabInfo;

@Route(path = "/Drama/ReviewFragment4")
public class ReviewFragment4 extends LayoutBaseFragment {

    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    private ViewPager viewPager;
    private RecyclerView rlTab;
    /**
     * The one list behind both the tab grid and the pager, so a position means the same tab in
     * each.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();
    private TabAdapter tabAdapter;

    /**
     * Must run after initView, since it uses rlTab and viewPager straight away.
     */
    private void initData() {
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        // Each route gets a string extra built from the device identifier plus a suffix, and two
        // boolean extras. The cast throws ClassCastException if the route yields something other
        // than a LayoutBaseFragment.
        LayoutBaseFragment topicFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).navigation();
        TabItem<LayoutBaseFragment> topicTabItem = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), topicFragment);
        topicTabItem.selectedIconRes = R.drawable.review4_topic_sel;
        topicTabItem.normalIconRes = R.drawable.review4_topic_nor;
        tabs.add(topicTabItem);

        // The news tab is skipped on brand six devices and when isKsdjZiXunHideChannel holds, so
        // the list ends with 3 or 4 tabs.
        if (!BrandChecker.isBrandSix(getContext()) && !isKsdjZiXunHideChannel()) {
            TabItem<LayoutBaseFragment> newsTabItem = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.drama.review.TabBaiduNewsFragment4.newInstance());
            newsTabItem.selectedIconRes = R.drawable.review4_new_sel;
            newsTabItem.normalIconRes = R.drawable.review4_new_nor;
            tabs.add(
                    newsTabItem
            );
        }

        LayoutBaseFragment textFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .navigation();

        TabItem<LayoutBaseFragment> textTabItem = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), textFragment);
        textTabItem.selectedIconRes = R.drawable.review4_text_sel;
        textTabItem.normalIconRes = R.drawable.review4_text_nor;
        tabs.add(textTabItem);

        // The boolean extras are passed in the opposite order to the two routes above: true then
        // false rather than false then true.
        LayoutBaseFragment myFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        TabItem<LayoutBaseFragment> myTabItem = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), myFragment);
        myTabItem.selectedIconRes = R.drawable.review4_mine_sel;
        myTabItem.normalIconRes = R.drawable.review4_mine_nor;
        tabs.add(myTabItem);


        // One grid column per tab keeps every tab on one row, e.g. 3 equal columns when the news
        // tab is left out.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // Both callbacks use TabItem.equals, which also compares icons and the selected flag, so a
        // tab whose selection changed counts as a different item.
        BaseQuickDiffCallback<TabItem<LayoutBaseFragment>> tabDiff = new BaseQuickDiffCallback<TabItem<LayoutBaseFragment>>(tabs) {

            @Override
            public boolean areItemsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        };
        // The adapter was just created with an empty list, so the diff against tabs reports every
        // tab as an insertion.
        tabDiff.setOldList(tabAdapter.getData());
        tabAdapter.setDiffNewData(DiffUtil.calculateDiff(tabDiff), tabs);

        CommonFragmentAdapter<TabItem<LayoutBaseFragment>> fragmentAdapter = new CommonFragmentAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(fragmentAdapter);
        // A limit of size minus one keeps every page alive once created, e.g. 4 tabs gives a limit
        // of 3, so switching tabs never rebuilds a fragment.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tab clicks go through setCurrentItem, so the pager and the highlighted tab move
        // together.
        tabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCurrentItem(position);
            }
        });

        // Selects the first tab on start, since every TabItem begins unselected.
        setCurrentItem(0);
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }

    /**
     * True only when ChannelConfig.channel equals the decoded value and the device passes at least
     * one of the brand three, six, five or four checks.
     */
    private boolean isKsdjZiXunHideChannel() {
        return ChannelConfig.channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && (BrandChecker.isBrandThree(getContext()) || BrandChecker.isBrandSix(getContext()) || BrandChecker.isBrandFive(getContext()) || BrandChecker.isBrandFour(getContext()));
    }

    /**
     * Notifies only the positions whose flag actually changes, e.g. moving from tab 0 to tab 2
     * rebinds tabs 0 and 2 and leaves the others alone.
     */
    private void refreshTabUI(int position) {
        for (int i = 0; i < tabs.size(); ++i) {
            if (i == position) {
                // 需要选中
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
                    tabAdapter.notifyItemChanged(i, null);
                }
            } else {
                // 需要取消选中
                if (tabs.get(i).selected) {
                    tabs.get(i).selected = false;
                    tabAdapter.notifyItemChanged(i, null);
                }
            }
        }
    }

    /**
     * Moves the pager first, then updates the flags and icons for the same position.
     */
    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review_4;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the views are set up, and sets the status bar transparent on the host
        // activity.
        BarHelper.setTransparentStatusBar(getActivity());
        initView(view);
        initData();
    }

    /**
     * Binds each TabItem to the tab layout, showing its title, a text colour and an icon that
     * depend on its selected flag.
     */
    public static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {


        public TabAdapter() {
            // Starts with an empty list, and initData fills it through a diff.
            super(R.layout.video_fragment_audit_review_4_tab, new ArrayList<>());
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TabItem item) {
            final int tvTabTextId = R.id.tv_tab_text;
            helper.setText(tvTabTextId, item.tabTitle);
            helper.setTextColor(tvTabTextId, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));

            // 更新图标
            final int icon = item.selected ? item.selectedIconRes : item.normalIconRes;
            helper.setImageResource(R.id.iv_tab_icon, icon);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<?> payloads) {
            super.convert(helper, item, payloads);
            final int tvTabTextId = R.id.tv_tab_text;
            helper.setText(tvTabTextId, item.tabTitle);
            helper.setTextColor(tvTabTextId, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));

            // 更新图标
            final int icon = item.selected ? item.selectedIconRes : item.normalIconRes;
            helper.setImageResource(R.id.iv_tab_icon, icon);
        }
    }

    /**
     * Holds one tab's title, its fragment, both icon resources and whether it is currently
     * selected.
     */
    public static final class TabItem<T extends BaseFragment> implements TabInfo {

        public final String tabTitle;
        /**
         * Made before the tab exists and returned as it is by createFragment.
         */
        private final T fragment;

        @DrawableRes
        public int selectedIconRes;

        @DrawableRes
        public int normalIconRes;

        /**
         * Changed only by refreshTabUI, and read by TabAdapter to choose the colour and icon.
         */
        public boolean selected;

        public TabItem(String tabTitle, T fragment) {
            this.tabTitle = tabTitle;
            this.fragment = fragment;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || TabItem.class != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            return selectedIconRes == tabItem.selectedIconRes && normalIconRes == tabItem.normalIconRes && selected == tabItem.selected && Objects.equals(tabTitle, tabItem.tabTitle) && Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            return Objects.hash(tabTitle, fragment, selectedIconRes, normalIconRes, selected);
        }

        @Override
        public Fragment createFragment() {
            return fragment;
        }

        @Override
        public String title() {
            return tabTitle;
        }
    }
}
