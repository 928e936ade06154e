package com.jalrerel.cn.yjjapp.ui.activity;

import android.support.v4.view.dw;
import android.util.Log;

class PagerPositionListener implements dw
{
    final ImagePagerActivity activity;

    PagerPositionListener(ImagePagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(int i, float v, int i2)
    {

    }

    @Override
    public void a(int i)
    {

    }

    @Override
    public void b(int i)
    {
        // Only this callback stores anything: currentIndex follows the given position, and the
        // other two ignore their arguments.
        activity.currentIndex = i;
        Log.e("pos", activity.currentIndex + "");
    }
}
