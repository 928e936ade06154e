package com.jalrerel.cn.yjjapp.ui.activity;

import android.support.v4.app.Fragment;

/**
 * Backed by activity.pages: index i returns element i, and the count is the list size.
 */
class ViewProDetailPagerAdapter extends android.support.v4.app.z {

    @Override
    public Fragment a(int i) {
        return (Fragment) activity.pages.get(i);
    }

    @Override
    public int b() {
        return activity.pages.size();
    }

    ViewProDetailPagerAdapter(ActivityViewProDetail activity, android.support.v4.app.r fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    final ActivityViewProDetail activity;
}
