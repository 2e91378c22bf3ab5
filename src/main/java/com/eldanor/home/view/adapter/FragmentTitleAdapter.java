/*
 * Adds a title list that runs parallel to the fragment list, so getPageTitle(n) names the nth
 * page.
 */
package com.eldanor.home.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的Fragment适配器，标题供TabLayout显示
 */
public class FragmentTitleAdapter extends FragmentAdapter {

    private final List<String> titles = new ArrayList<>();

    public FragmentTitleAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        // Use this two-argument form for every page so that index n in both lists refers to the
        // same page.
        addFragment(fragment);
        titles.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
