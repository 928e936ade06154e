/*
 * Keeps ImagePagerActivity.currentIndex equal to the selected gallery page and logs it. Scroll
 * callbacks are ignored, so the index changes only when a page becomes selected, not during a
 * drag.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;

class PagerPositionListener implements ViewPager.OnPageChangeListener
{
    final ImagePagerActivity activity;

    PagerPositionListener(ImagePagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        activity.currentIndex = position;
        Log.e("pos", activity.currentIndex + "");
    }
}
