/*
 * Feeds the home screen pager three fixed pages: a FilesFragment, a PrintFragment and a
 * MineFragment. All three are created once in the constructor and handed out by position. The
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT mode passed to the superclass lets only the visible page
 * reach the resumed state.
 */
package com.talbenex.photon.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talbenex.photon.fragment.FilesFragment;
import com.talbenex.photon.fragment.MineFragment;
import com.talbenex.photon.fragment.PrintFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerHomeAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public ViewPagerHomeAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragments = new ArrayList<>();
        fragments.add(new FilesFragment());
        fragments.add(new PrintFragment());
        fragments.add(new MineFragment());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Position follows insertion order: 0 is FilesFragment, 1 is PrintFragment and 2 is
        // MineFragment. A position outside 0 to 2 throws IndexOutOfBoundsException. The same
        // instance is returned on every call.
        return fragments.get(position);
    }
}
