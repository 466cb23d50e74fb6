/*
 * Builds a tab bar over a ViewPager, where each tab has a title, a pair of icons and a child
 * fragment. onViewCreated makes the status bar transparent, looks up the two views, then has
 * initData build the shared tabs list. Most page fragments come from ARouter routes, and one
 * optional tab uses TabBaiduNewsFragment. The same TabItem objects feed both the RecyclerView tab
 * adapter and the fragment pager adapter, so a tab's index is also its page index. A tab click
 * moves the pager and flips the items' selected flags, which drive how each tab row is drawn.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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

/**
 * Registered under this path so the fragment can be built through ARouter.
 */
@Route(path = "/Drama/ReviewFragment3")
public class ReviewFragment3 extends LayoutBaseFragment {

    /**
     * Both views are assigned in initView and must be set before initData runs.
     */
    private ViewPager viewPager;
    private RecyclerView rlTab;

    /**
     * Shared by both adapters; list order fixes the tab position and the pager page for each
     * entry.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();
    private TabAdapter tabAdapter;
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    @Override
    public int layoutResID() {
        // The layout must contain the viewPager and rl_tab ids that initView looks up.
        return R.layout.video_fragment_audit_review_3;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BarHelper.setTransparentStatusBar(getActivity());
        initView(view);
        // Runs after initView because initData uses rlTab and viewPager right away.
        initData();
    }

    private void initData() {
        // Clearing first keeps a recreated view from appending a second set of tabs to the
        // retained list.
        tabs.clear();
        // The new adapter starts with an empty list, which the diff further down uses as its old
        // data.
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        // Each routed page gets a string argument made of the device identifier plus a suffix, and
        // two boolean flags. This first tab passes false then true, while the other routed tabs
        // pass true then false.
        LayoutBaseFragment mTQRecommendHotFragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[0], new byte[0]))
                .withString(StringDecoder.decode(new byte[0], new byte[0]), DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(new byte[0], new byte[0]))
                .withBoolean(StringDecoder.decode(new byte[0], new byte[0]), false)
                .withBoolean(StringDecoder.decode(new byte[0], new byte[0]), true)
                .navigation();
        TabItem mTQRecommendHotItem = new TabItem<>(StringDecoder.decode(new byte[0], new byte[0]), mTQRecommendHotFragment);
        mTQRecommendHotItem.selectedIconRes = R.drawable.review2_tab_look_tq_select;
        mTQRecommendHotItem.unselectedIconRes = R.drawable.review2_tab_look_tq_unselect;
        tabs.add(mTQRecommendHotItem);

        LayoutBaseFragment mYSRecommendHotFragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[0], new byte[0]))
                .withString(StringDecoder.decode(new byte[0], new byte[0]), DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(new byte[0], new byte[0]))
                .withBoolean(StringDecoder.decode(new byte[0], new byte[0]), true)
                .withBoolean(StringDecoder.decode(new byte[0], new byte[0]), false)
                .navigation();
        TabItem mYSRecommendHotItem = new TabItem<>(StringDecoder.decode(new byte[0], new byte[0]), mYSRecommendHotFragment);
        mYSRecommendHotItem.selectedIconRes = R.drawable.review2_tab_look_ys_select;
        mYSRecommendHotItem.unselectedIconRes = R.drawable.review2_tab_look_ys_unselect;
        tabs.add(mYSRecommendHotItem);

        // The news tab is only shown when configured and not on the excluded device brands
        if (!TextUtils.isEmpty(ChannelConfig.baiduNewsAppId) && !BrandChecker.isBrandSix(getContext()) && !BrandChecker.isBrandThree(getContext())) {
            // This page is made directly with newInstance(true) rather than by route. When the
            // condition fails, later tabs shift down one index, so there are four or five tabs.
            TabItem mSJRecommendHotItem = new TabItem<>(StringDecoder.decode(new byte[0], new byte[0]), TabBaiduNewsFragment.newInstance(true));
            mSJRecommendHotItem.selectedIconRes = R.drawable.review2_tab_look_sj_select;
            mSJRecommendHotItem.unselectedIconRes = R.drawable.review2_tab_look_sj_unselect;
            tabs.add(mSJRecommendHotItem);
        }

        LayoutBaseFragment mMWRecommendHotFragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[0], new byte[0]))
                .withString(StringDecoder.decode(new byte[0], new byte[0]), DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(new byte[0], new byte[0]))
                .withBoolean(StringDecoder.decode(new byte[0], new byte[0]), true)
                .withBoolean(StringDecoder.decode(new byte[0], new byte[0]), false)
                .navigation();
        TabItem mMWRecommendHotItem = new TabItem<>(StringDecoder.decode(new byte[0], new byte[0]), mMWRecommendHotFragment);
        mMWRecommendHotItem.selectedIconRes = R.drawable.review2_tab_look_mw_select;
        mMWRecommendHotItem.unselectedIconRes = R.drawable.review2_tab_look_mw_unselect;
        tabs.add(mMWRecommendHotItem);

        LayoutBaseFragment mWDRecommendHotFragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[0], new byte[0]))
                .withString(StringDecoder.decode(new byte[0], new byte[0]), DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(new byte[0], new byte[0]))
                .withBoolean(StringDecoder.decode(new byte[0], new byte[0]), true)
                .withBoolean(StringDecoder.decode(new byte[0], new byte[0]), false)
                .navigation();
        TabItem mWDRecommendHotItem = new TabItem<>(StringDecoder.decode(new byte[0], new byte[0]), mWDRecommendHotFragment);
        mWDRecommendHotItem.selectedIconRes = R.drawable.review2_tab_look_wd_select;
        mWDRecommendHotItem.unselectedIconRes = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(mWDRecommendHotItem);

        // The span count equals the tab count, so every tab sits in one row of equal-width cells,
        // for example five columns for five tabs.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // Both checks use TabItem.equals, which includes the mutable selected flag, so a tab whose
        // selection changed counts as a different item.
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
        // The old list is the fresh adapter's empty data, so the computed diff reports every tab
        // as an insertion before the adapter takes the tabs list.
        tabDiff.setOldList(tabAdapter.getData());
        tabAdapter.setDiffNewData(DiffUtil.calculateDiff(tabDiff), tabs);

        // CommonFragmentAdapter reads pages through TabInfo, and the child fragment manager nests
        // those pages under this fragment.
        CommonFragmentAdapter fragmentAdapter = new CommonFragmentAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(fragmentAdapter);
        // A limit of size minus one keeps every page alive, for example four offscreen pages with
        // five tabs, so switching tabs does not recreate the fragments.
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

        // The clicked row index is used as the pager index directly, which relies on both adapters
        // sharing the same order.
        tabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCurrentItem(position);
            }
        });

        // All items start with selected false, so this marks tab 0 as selected and redraws its
        // row.
        setCurrentItem(0);
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }

    /**
     * Only rows whose flag actually changes are notified. Moving from tab 0 to tab 2, for example,
     * touches rows 0 and 2 only. A position outside the list leaves every tab unselected.
     */
    private void refreshTabUI(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == position) {
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
                    // A null payload asks for a full rebind of that row.
                    tabAdapter.notifyItemChanged(i, null);
                }
            } else {
                if (tabs.get(i).selected) {
                    tabs.get(i).selected = false;
                    tabAdapter.notifyItemChanged(i, null);
                }
            }
        }
    }

    /**
     * Moves the pager first, then syncs the tab flags to the same position.
     */
    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    /**
     * Row layout video_fragment_audit_review_3_tab must hold tv_tab_text and iv_tab_icon. Data
     * starts empty and is filled by the diff in initData.
     */
    public static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {
        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_3_tab, new ArrayList<TabItem<LayoutBaseFragment>>());
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TabItem item) {
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            // The text colour is parsed from one of two decoded strings, chosen by the item's
            // selected flag.
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[0], new byte[0]) : StringDecoder.decode(new byte[0], new byte[0])));
            // The icon swaps between the two drawable ids set in initData. A tab with neither id
            // set keeps the default zero.
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }

        /**
         * Payload binds redraw the same title, colour and icon as the two-argument convert, so
         * partial and full binds look the same.
         */
        @Override
        public void convert(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item,
                                    @NonNull List<?> payloads) {
            super.convert(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[0], new byte[0]) : StringDecoder.decode(new byte[0], new byte[0])));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }
    }


    /**
     * Holds one tab's title, icons, selection state and page fragment, and exposes the title and
     * fragment to the pager adapter through TabInfo.
     */
    public static final class TabItem<T extends BaseFragment> implements TabInfo {
        public final String tabTitle;
        public @DrawableRes
        int selectedIconRes;
        public @DrawableRes
        int unselectedIconRes;
        /**
         * Written only by refreshTabUI; since equals and hashCode include it, toggling it changes
         * the item's identity for diffs and hashing.
         */
        public boolean selected;
        /**
         * Held for the item's lifetime and handed out as-is by createFragment.
         */
        private final T fragment;

        public TabItem(String tabTitle, T fragment) {
            this.tabTitle = tabTitle;
            this.fragment = fragment;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            // Two items are equal only when all five fields match, so two tabs differ even if they
            // share a title but have different fragments.
            return selectedIconRes == tabItem.selectedIconRes &&
                    unselectedIconRes == tabItem.unselectedIconRes &&
                    selected == tabItem.selected &&
                    Objects.equals(tabTitle, tabItem.tabTitle) &&
                    Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            // Hashes the same five fields that equals compares, which keeps the two methods
            // consistent.
            return Objects.hash(tabTitle, fragment, selectedIconRes, unselectedIconRes, selected);
        }

        @Override
        public Fragment createFragment() {
            // Returns the same stored instance on every call rather than building a new fragment.
            return fragment;
        }

        @Override
        public String title() {
            return tabTitle;
        }
    }
}
