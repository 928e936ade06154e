/*
 * Page-change listener for the main pager whose callbacks do nothing. Scroll events are ignored,
 * and onPageSelected's switch has only a default branch, so selecting a page changes no state.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.support.v4.view.ViewPager;

class MainPageListener implements ViewPager.OnPageChangeListener
{
    final MainActivity mainActivity;

    MainPageListener(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        switch (position)
        {
            default:
                break;
        }
    }

}
