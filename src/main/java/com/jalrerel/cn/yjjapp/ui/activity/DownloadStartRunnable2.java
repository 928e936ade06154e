package com.jalrerel.cn.yjjapp.ui.activity;

/**
 * Calls Download_Activity.checkUpdate() on whatever thread runs it.
 */
class DownloadStartRunnable2 implements Runnable {

    DownloadStartRunnable2(Download_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkUpdate();
    }


    final Download_Activity activity;
}
