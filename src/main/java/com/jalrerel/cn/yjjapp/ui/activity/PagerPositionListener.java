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
    public void onPageScrolled(int i, float v, int i2)
    {

    }

    @Override
    public void onPageScrollStateChanged(int i)
    {

    }

    @Override
    public void onPageSelected(int i)
    {
        // Only this callback stores anything: currentIndex follows the given position, and the
        // other two ignore their arguments.
        activity.currentIndex = i;
        Log.e("pos", activity.currentIndex + "");
    }
}
