/*
 * FragmentPagerAdapter over a fixed list of fragments, where each page position is the list index.
 * The list's elements are copied at construction, so later changes to the caller's list do not
 * change the pages. behavior is passed through to the platform adapter.
 */
package com.dalrevex.common_api.reward.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public TabPagerAdapter(@NonNull FragmentManager fm, List<Fragment> list, int behavior) {
        super(fm, behavior);
        fragments.clear();
        fragments.addAll(list);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
