/*
 * Fragment pager adapter that serves MainActivity's fragments list directly: position n returns
 * the nth fragment and the page count is the list size, so the list must be filled before the
 * pager asks for pages.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MainPagerAdapter extends FragmentPagerAdapter
{
    final MainActivity mainActivity;

    MainPagerAdapter(MainActivity mainActivity, FragmentManager fm)
    {
        super(fm);
        this.mainActivity = mainActivity;
    }

    @Override
    public Fragment getItem(int position)
    {
        return mainActivity.fragments.get(position);
    }

    @Override
    public int getCount()
    {
        return mainActivity.fragments.size();
    }
}
