package com.jalrerel.cn.yjjapp.ui.activity;

import android.support.v4.view.dw;

class MainPageListener implements dw
{
    final MainActivity mainActivity;

    MainPageListener(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    @Override
    public void a(int state)
    {

    }

    @Override
    public void a(int arg0, float arg1, int arg2)
    {

    }

    @Override
    public void b(int position)
    {
        // Only a default branch exists, so selecting a page changes nothing here.
        switch (position)
        {
            default:
                break;
        }
    }

}
