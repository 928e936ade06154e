/*
 * Photo-view tap handler for the brand content fragment: a tap at any coordinates calls refresh on
 * the fragment's listener if one is set, and is ignored otherwise.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.view.View;

import com.jalrerel.cn.yjjapp.photoview.OnViewTapListener;

class ContentTapListener implements OnViewTapListener {
    final FragmentBrandContent contentFragment;

    ContentTapListener(FragmentBrandContent fragment)
    {
        this.contentFragment = fragment;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        if (null != contentFragment.listener) {
            contentFragment.listener.refresh();
        }
    }
}
