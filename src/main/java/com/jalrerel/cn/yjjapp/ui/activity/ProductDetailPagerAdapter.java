/*
 * Feeds the ViewPager from the detail activity's fragments list and reads that list on every call.
 * Changing the list therefore requires notifying the pager before the change shows.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.support.v4.app.Fragment;

class ProductDetailPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    ProductDetailPagerAdapter(ActivityProDedail activity, android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    final ActivityProDedail activity;
}
