/*
 * Shows a row of news tabs above a swipeable pager, with one child page per channel. The instance
 * initializer fills GREEN_TABS with eleven title and channel pairs, each produced by
 * StringDecoder. When the view is created, onViewCreated copies those pairs into SHOW_TABS and
 * gives each entry a new TabNewsItemFragment for its channel. It then hands that list to a
 * TabPagerAdapter and links the TabLayout to the ViewPager, so the tab labels come from the entry
 * titles. The factory stores a flag in the arguments, and onViewCreated reads it back to decide
 * whether a status bar spacer is sized.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BarHelper;
import unnamed.StringDecoder;

public class TabNewsFragment extends LayoutBaseFragment {
    private ViewPager viewPager;
    private TabLayout newTopTab;
    /**
     * Holds the fixed set of tab definitions and is filled once per fragment object by the
     * instance initializer below. Entries are reused each time a view is created, so their
     * fragment field is overwritten on every onViewCreated.
     */
    private final List<TabEntry> GREEN_TABS = new ArrayList<>();
    /**
     * Holds the list the adapter reads from. The adapter keeps this exact list rather than a copy,
     * so clearing or refilling it changes the adapter's data directly.
     */
    private final List<TabEntry> SHOW_TABS = new ArrayList<>();
    {
        GREEN_TABS.add(
                new TabEntry(
                        StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}),
                        StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}))
        );
        GREEN_TABS.add(
                new TabEntry(
                        StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}),
                        StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}))
        );
        GREEN_TABS.add(
                new TabEntry(
                        StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}),
                        StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}))
        );
        GREEN_TABS.add(
                new TabEntry(
                        StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}),
                        StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}))
        );
        GREEN_TABS.add(
                new TabEntry(
                        StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}),
                        StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}))
        );
        GREEN_TABS.add(
                new TabEntry(
                        StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}),
                        StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}))
        );
        GREEN_TABS.add(
                new TabEntry(
                        StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}),
                        StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}))
        );
        GREEN_TABS.add(
                new TabEntry(
                        StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}),
                        StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}))
        );
        GREEN_TABS.add(
                new TabEntry(
                        StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}),
                        StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}))
        );
        GREEN_TABS.add(
                new TabEntry(
                        StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}),
                        StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}))
        );
        GREEN_TABS.add(
                new TabEntry(
                        StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}),
                        StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}))
        );
    }

    /**
     * Builds the fragment with the flag set to false, so onViewCreated leaves the status bar
     * spacer at its layout height.
     */
    public static TabNewsFragment newInstance() {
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
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Reads the flag under the same decoded key that newInstance(boolean) writes. It falls
            // back to false when the key is absent.
            if (getArguments().getBoolean(StringDecoder.decode( new byte[] { }, new byte[] { }), false)) {
                View statusBar = view.findViewById(R.id.status_bar);
                // Changes the spacer's existing LayoutParams in place, so its height matches the
                // height BarHelper reports for the status bar of the hosting activity.
                statusBar.getLayoutParams().height = BarHelper.getStatusBarHeight(getActivity());
            }
        }
        vDivider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        // Clearing before addAll keeps the list at one copy of each definition when the view is
        // created again. Without it, the tabs would be duplicated every time.
        SHOW_TABS.clear();
        SHOW_TABS.addAll(GREEN_TABS);

        // Every page fragment must exist before the adapter is built, because getItem returns the
        // stored fragment directly and is marked non-null.
        for (int i = 0; i < SHOW_TABS.size(); i++) {
            TabEntry tabEntry = SHOW_TABS.get(i);
            // Each page gets its entry's channel and has needRefresh set to true. Because a new
            // instance is created on each pass, a recreated view gets new page fragments rather
            // than the earlier ones.
            tabEntry.fragment = TabNewsItemFragment.newInstance(tabEntry.channel,true);
        }
        // Passing this fragment makes the adapter use the child fragment manager, so the pages are
        // owned by, and go away with, this fragment.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, SHOW_TABS);
        viewPager.setAdapter(tabPagerAdapter);
        // setupWithViewPager builds one tab per page, labels it from getPageTitle, and keeps the
        // tab selection and the pager position in step.
        newTopTab.setupWithViewPager(viewPager);
    }

    /**
     * The flag is stored under the key that onViewCreated reads. True makes the status bar spacer
     * as tall as the system status bar.
     */
    public static TabNewsFragment newInstance(boolean topMarginStatusBar) {
        TabNewsFragment videoNewsFragment = new TabNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode( new byte[] { }, new byte[] { }), topMarginStatusBar);
        videoNewsFragment.setArguments(bundle);
        return videoNewsFragment;
    }

    /**
     * Describes one tab. title becomes its label, and channel is passed to the page fragment.
     * fragment stays null until onViewCreated fills it.
     */
    public static class TabEntry {
        public String title;
        public Fragment fragment;
        public String channel;
        public TabEntry(String title,  String channel) {
            this.title = title;
            this.channel = channel;
        }
    }

    /**
     * Serves prebuilt page fragments from a shared entry list. The count, the pages and the titles
     * are all read straight from that list by position, so the position runs from zero to one less
     * than its size. As a FragmentStatePagerAdapter, it saves the state of pages that leave the
     * offscreen window and drops those pages.
     */
    public static class TabPagerAdapter extends FragmentStatePagerAdapter {
        private final List<TabEntry> tabs;

        public TabPagerAdapter(@NonNull Fragment parent, List<TabEntry> tabs) {
            super(parent.getChildFragmentManager());
            this.tabs = tabs;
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

        /**
         * Returns the live list held by the adapter, not a snapshot.
         */
        public List<TabEntry> getTabs() {
            return tabs;
        }
    }
}
