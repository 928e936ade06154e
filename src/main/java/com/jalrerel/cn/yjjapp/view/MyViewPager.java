package com.jalrerel.cn.yjjapp.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jalrerel.cn.yjjapp.ui.widget.CustomViewPager;

/**
 * A ViewPager that can be locked, so the touches go to a zoomed page instead of paging.
 */
public class MyViewPager extends CustomViewPager
{
    public MyViewPager(Context context)
    {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /** true stops swiping, false lets it swipe again. */
    public void setNoScroll(boolean noScroll)
    {
        setScanScroll(!noScroll);
    }
}
