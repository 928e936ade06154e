/*
 * Runnable that calls checkUpdate on the given download activity, on whatever thread runs it.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

class DownloadStartRunnable implements Runnable
{
    final Download_Activity activity;

    DownloadStartRunnable(Download_Activity activity)
    {

        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.checkUpdate();
    }
}
