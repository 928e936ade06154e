package com.jalrerel.cn.yjjapp.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.r;
import android.support.v4.app.z;

class MainPagerAdapter extends z
{
    final MainActivity mainActivity;

    MainPagerAdapter(MainActivity mainActivity, r fm)
    {
        super(fm);
        this.mainActivity = mainActivity;
    }

    @Override
    public Fragment a(int position)
    {
        // Pages come straight from fragments, so that list's order is the page order.
        return (Fragment) mainActivity.fragments.get(position);
    }

    @Override
    public int b()
    {
        return mainActivity.fragments.size();
    }
}
