/*
 * Takes the count, the fragments and the titles from the same index into one tab list. The list is
 * kept by reference, not copied.
 */
package com.syvetor.basis.base.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import unnamed.TabInfo;

/**
 * Pages of a ViewPager, one per tab: each tab gives its fragment and title.
 */
public class CommonFragmentAdapter<T extends TabInfo> extends FragmentPagerAdapter {

    private final List<T> tabs;

    public CommonFragmentAdapter(@NonNull FragmentManager fm, List<T> tabs) {
        // Only the page on screen is resumed and the others are held at STARTED, so onResume marks
        // real visibility.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Called only when the pager has no fragment for this position yet, so each call should
        // build a new one.
        return tabs.get(position).createFragment();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title();
    }
}
