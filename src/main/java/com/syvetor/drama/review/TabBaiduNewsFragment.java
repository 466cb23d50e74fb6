/*
 * Builds a tabbed news screen whose tabs come from a channel list that the news provider in
 * ComponentManager loads. onViewCreated sends a request holding a decoded key and the app config
 * value. The provider's callback, onChannelsLoaded, passes the list to setupTabs. setupTabs turns
 * each matching entry into a NewsTab with its own TabBaiduNewsItemFragment page, binds a
 * TabPagerAdapter over SHOW_TABS to the ViewPager and links the TabLayout to it. The newInstance
 * factory stores a showTopBar flag in the arguments, and onViewCreated reads it back to size the
 * status bar spacer.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfigHolder;
import unnamed.BarHelper;
import unnamed.PatchRequest;
import unnamed.StringDecoder;
import kotlin.Unit;

public class TabBaiduNewsFragment extends LayoutBaseFragment {

    /**
     * The adapter bound in setupTabs holds this same list object, so setupTabs clears and refills
     * it before creating that adapter.
     */
    private final List<NewsTab> SHOW_TABS = new ArrayList<>();

    private ViewPager viewPager;
    private TabLayout newTopTab;

    /**
     * Passes false, so the status bar spacer keeps the height its layout gives it.
     */
    public static TabBaiduNewsFragment newInstance() {
        return newInstance(false);
    }

    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.tab_news_view_pager);
        newTopTab = view.findViewById(R.id.news_top_tab);
        View vDivider = view.findViewById(R.id.v_divider);
        // The flag is read under the same decoded key that newInstance(boolean) writes. With no
        // arguments, or with the flag false, the spacer is left as the layout defines it.
        if (getArguments() != null && getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            //设置顶部状态栏的高度
            View statusBar = view.findViewById(R.id.status_bar);
            ViewGroup.LayoutParams params = statusBar.getLayoutParams();
            params.height = BarHelper.getStatusBarHeight(getActivity());
        }
        vDivider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        // The request pairs a decoded key with the current app config value, and the callback
        // sends the loaded list to onChannelsLoaded.
        PatchRequest request = new PatchRequest();
        request.key = StringDecoder.decode(new byte[]{}, new byte[]{});
        request.value = AppConfigHolder.getInstance().getAppConfig().getValue();
        ComponentManager.Companion.getInstance().getNewsProvider().loadPatch(getContext(), request, list -> onChannelsLoaded(list));
    }

    /**
     * A null list leaves the current tabs and adapter as they are. A non-null list, even an empty
     * one, rebuilds SHOW_TABS and binds a fresh adapter. It returns null because the callback
     * expects Unit.
     */
    private Unit setupTabs(List<String> channels) {
        if (channels != null) {
            SHOW_TABS.clear();
            for (String ttC : channels) {
                // Only entries containing the separator become tabs, and each such entry must
                // split into at least two parts: first the title, then the channel. The whole
                // entry, not just its channel part, is given to the item fragment as its channel.
                if (ttC.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String[] items = ttC.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    NewsTab tab = new NewsTab(items[0], items[1]);
                    tab.fragment = TabBaiduNewsItemFragment.newInstance(ttC, true, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SHOW_TABS.add(tab);
                }
            }
            //创建新闻页的Adapter
            TabPagerAdapter adapter = new TabPagerAdapter(this, SHOW_TABS);
            viewPager.setAdapter(adapter);
            //设置viewpager的最多存活的fragment
            viewPager.setOffscreenPageLimit(channels.size() - 1);
            // This runs after setAdapter so the TabLayout creates its tabs from the adapter's page
            // titles.
            newTopTab.setupWithViewPager(viewPager);
        }

        return null;
    }

    public static TabBaiduNewsFragment newInstance(boolean showTopBar) {
        TabBaiduNewsFragment instance = new TabBaiduNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), showTopBar);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * The provider delivers a raw List, and setupTabs treats its elements as strings.
     */
    public Unit onChannelsLoaded(List list) {
        setupTabs(list);
        return null;
    }

    /**
     * Uses the host's child fragment manager so the pages are nested inside this fragment. getItem
     * returns the fragment already built in setupTabs rather than creating a new one.
     */
    public static class TabPagerAdapter extends FragmentStatePagerAdapter {
        private final List<NewsTab> tabs;

        public TabPagerAdapter(@NonNull Fragment fragment, List<NewsTab> newsTabs) {
            super(fragment.getChildFragmentManager());
            tabs = newsTabs;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return tabs.get(position).fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        public List<NewsTab> getTabs() {
            return tabs;
        }
    }

    /**
     * Holds the TabLayout title, the channel parsed from the entry, and the page fragment, which
     * is assigned after construction.
     */
    public static class NewsTab {

        public String title;
        public String channel;
        public Fragment fragment;

        public NewsTab(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }
    }


}
