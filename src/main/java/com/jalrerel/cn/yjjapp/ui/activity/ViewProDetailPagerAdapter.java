/*
 * Feeds the ViewPager from ActivityViewProDetail's pages list and reads it on every call. Changing
 * the list therefore requires notifying the pager before the change shows.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.support.v4.app.Fragment;

class ViewProDetailPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    @Override
    public Fragment getItem(int position) {
        return activity.pages.get(position);
    }

    @Override
    public int getCount() {
        return activity.pages.size();
    }

    ViewProDetailPagerAdapter(ActivityViewProDetail activity, android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    final ActivityViewProDetail activity;
}
