/*
 * Supplies the fragments and tab titles of a tabbed pager from two lists kept by reference. Every
 * fragment is cast to BaseFragment, and titles, when present, are read by the same position.
 */
package com.alterel.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alterel.main.activity.base.BaseFragment;

import java.util.List;

public final class TabPagerAdapter extends FragmentPagerAdapter
{

    private List                        fragments;
    private List                 titles;

    public TabPagerAdapter(FragmentManager fm, List fragments, List  titles)
    {
        super(fm);

        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position)
    {
        return (BaseFragment) fragments.get(position);
    }

    @Override
    public int getCount()
    {
        // A null fragment list gives an empty pager.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        if (titles == null)
        {
            // Without a title list, each tab falls back to its fragment's simple class name. With
            // one, the titles must line up with the fragments and be Strings.
            return ((BaseFragment) fragments.get(position)).getClass().getSimpleName();

        } else
        {
            return (String) titles.get(position);
        }
    }
}
