/*
 * Builds a two-tab screen where a tab strip drives a ViewPager of child fragments. Once the view
 * exists, initData gets each page fragment from ARouter and wraps it in a TabItem with a title and
 * an icon pair. It then hands the list to both the tab adapter and the pager adapter and selects
 * tab 0. Each tab tap goes through setCurrentItem, which pauses or resumes a CSJVideoFragment
 * page, moves the pager, then updates the selected flags. The tabs list is the shared state read
 * by the diff, the pager adapter and the click handler.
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

import unnamed.DebugConfig;
import unnamed.DeviceInfoHelper;
import unnamed.StringDecoder;
import unnamed.BarHelper;
import unnamed.TabInfo;

@Route(path = "/Drama/ReviewFragment2")
public class ReviewFragment2 extends LayoutBaseFragment {
    private ViewPager viewPager;
    private RecyclerView rlTab;
    /**
     * Ordered pages, where index i is both the tab row position and the pager page position;
     * setCurrentItem and refreshTabUI rely on that match.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;
    private TabAdapter tabAdapter;

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review_2;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BarHelper.setTransparentStatusBar(getActivity());
        initView(view);
        initData();
    }

    private void initData() {
        // Clearing stops a second onViewCreated on the same fragment instance from appending
        // another copy of both tabs.
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        // The cast requires the route to resolve to a LayoutBaseFragment; any other result throws
        // ClassCastException here.
        LayoutBaseFragment fragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
        TabItem tabItem = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), fragment);
        tabItem.selectedIconRes = R.drawable.review2_tab_look_sj_select;
        tabItem.unselectedIconRes = R.drawable.review2_tab_look_sj_unselect;
        tabs.add(tabItem);

        // The second page gets two extras under decoded keys: a string made of the device
        // identifier plus a decoded suffix, and a boolean set to false.
        LayoutBaseFragment navigation = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        tabItem = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), navigation);
        tabItem.selectedIconRes = R.drawable.review2_tab_look_wd_select;
        tabItem.unselectedIconRes = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(tabItem);

        //tab
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // Both checks compare whole TabItems, so an item counts as unchanged only if the title,
        // fragment, both icons and the selected flag all match.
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
        // The adapter was just created with an empty list, so the old list is empty and the diff
        // comes out as two inserts, one per tab.
        tabDiff.setOldList(tabAdapter.getData());
        tabAdapter.setDiffNewData(DiffUtil.calculateDiff(tabDiff), tabs);

        //pager
        CommonFragmentAdapter<TabItem<LayoutBaseFragment>> fragmentAdapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(fragmentAdapter);
        // With two tabs the limit is 1, so the other page stays attached and neither fragment is
        // torn down when switching.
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

        //事件
        tabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCurrentItem(position);
            }
        });
        // Every TabItem starts unselected, so this call is what marks the first tab selected and
        // shows its page.
        setCurrentItem(0);
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }

    /**
     * Only rows whose flag actually changes are notified. For example, moving from 0 to 1 sets tab
     * 1 true and tab 0 false, then rebinds just those two rows. Because selected is part of equals
     * and hashCode, a tab's equality changes each time it is toggled.
     */
    private void refreshTabUI(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == position) {
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
                    tabAdapter.notifyItemChanged(i, null);
                }
                continue;
            }
            if (tabs.get(i).selected) {
                tabs.get(i).selected = false;
                tabAdapter.notifyItemChanged(i, null);
            }
        }
    }

    /**
     * Order: video playback is switched first, then the pager page, then the tab styling.
     */
    private void setCurrentItem(int position) {
        // only the first video fragment found is resumed or paused
        for (int i = 0; i < tabs.size(); i++) {
            LayoutBaseFragment notTimeFragment = (LayoutBaseFragment) TabItem.fragmentOf(tabs.get(i));
            if (!(notTimeFragment instanceof CSJVideoFragment)) {
                continue;
            }
            // Resume when the video page is the one being shown, pause when another tab is chosen.
            if (position == i) {
                ((CSJVideoFragment) notTimeFragment).onVideoResume();
            } else {
                ((CSJVideoFragment) notTimeFragment).onVideoPause();
            }
            break;
        }
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    /**
     * Rows start from an empty list and get data through setDiffNewData; each row shows its title
     * and, by the selected flag, one of two text colors and one of two icons.
     */
    public static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_2_tab, new ArrayList<>());
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<?> payloads) {
            super.convert(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.titleText);
            // Color.parseColor throws IllegalArgumentException if the decoded text is not a valid
            // color string.
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item) {
            helper.setText(R.id.tv_tab_text, item.titleText);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }
    }

    /**
     * Ties a page fragment to its tab title, icon pair and selection flag, and exposes the
     * fragment and title through TabInfo's createFragment and title.
     */
    public static final class TabItem<T extends BaseFragment> implements TabInfo {
        public final String titleText;
        private final T fragment;
        @DrawableRes
        public int selectedIconRes;
        @DrawableRes
        public int unselectedIconRes;
        /**
         * Changed in place by refreshTabUI; convert reads it to pick the color and icon.
         */
        public boolean selected;

        public TabItem(String titleText, T fragment) {
            this.titleText = titleText;
            this.fragment = fragment;
        }

        /**
         * Static accessor for the private fragment; it takes a raw TabItem and returns
         * BaseFragment, so callers cast the result as setCurrentItem does.
         */
        public static BaseFragment fragmentOf(TabItem tabItem) {
            return tabItem.fragment;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || TabItem.class != obj.getClass()) return false;
            TabItem tabItem = (TabItem) obj;
            // Compares every field, including the mutable icon ids and selected flag, so equality
            // follows the tab's current state and not just its identity.
            return selectedIconRes == tabItem.selectedIconRes
                    && unselectedIconRes == tabItem.unselectedIconRes
                    && selected == tabItem.selected
                    && Objects.equals(titleText, tabItem.titleText)
                    && Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            // Hashes the same five fields that equals compares, which keeps the two consistent.
            return Objects.hash(titleText, fragment, selectedIconRes, unselectedIconRes, selected);
        }

        @Override
        public Fragment createFragment() {
            return fragment;
        }

        @Override
        public String title() {
            return titleText;
        }

    }
}
