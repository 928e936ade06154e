package com.jalrerel.cn.yjjapp.ui.activity;

import android.support.v4.app.Fragment;

/**
 * Backed by activity.fragments: index i returns element i, and the count is the list size.
 */
class ProductDetailPagerAdapter extends android.support.v4.app.z {

    @Override
    public Fragment a(int i) {
        return (Fragment) activity.fragments.get(i);
    }

    @Override
    public int b() {
        return activity.fragments.size();
    }

    ProductDetailPagerAdapter(ActivityProDedail activity, android.support.v4.app.r fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    final ActivityProDedail activity;
}
