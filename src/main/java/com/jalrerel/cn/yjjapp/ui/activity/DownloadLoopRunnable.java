/*
 * Polls on its own thread and starts downloads one at a time until downloading is turned off, the
 * activity finishes, or primaryIndex reaches the combined size of both URL lists. The activity
 * owns all the state the loop reads on each pass: downloadRunning, paused, restartFlag, the two
 * URL lists and their indices. Primary URLs are used first and download as image files through a
 * MenuDownloadListener. Once primaryIndex is past them, secondaryUrls is read at secondaryIndex
 * and downloads as video files through a VoidDownloadListener. Both listeners receive this
 * runnable.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import cn.aigestudio.downloader.bizs.DLManager;

import com.jalrerel.cn.yjjapp.util.AppUtil;
import com.jalrerel.cn.yjjapp.util.FileUtil;

/**
 * Loops until stopped or finished. While running, unpaused and restartFlag is set, it starts a
 * download; every pass then sleeps one second, paused or not.
 */
class DownloadLoopRunnable implements Runnable {

    DownloadLoopRunnable(Download_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The exit checks run first on every pass, so clearing downloadRunning or finishing the
        // activity stops the thread within about one sleep.
        do {
            if (!activity.downloadRunning || activity.isFinishing()) {
                return;
            }
            // primaryIndex is compared against the total of both lists. With 3 primary and 2
            // secondary URLs, the loop ends when it equals 5.
            if (activity.primaryIndex == activity.primaryUrls.size() + activity.secondaryUrls.size()) {
                return;
            }
            if (!activity.paused) {
                // A start is tried only while restartFlag is set, and the loop itself never
                // changes that flag.
                if (activity.restartFlag) {
                    if (AppUtil.NetworkAvailable(activity)) {
                        // An index at or beyond the primary list size selects the secondary list.
                        if (activity.primaryIndex >= activity.primaryUrls.size()) {
                            try {
                                DLManager.getInstance(activity).dlStart(activity.secondaryUrls.get(activity.secondaryIndex), FileUtil.MP4FILE, new VoidDownloadListener(this));
                            } catch (OutOfMemoryError e) {
                                // If a secondary start runs out of memory, primaryIndex is set to
                                // the total so the next pass returns, and -301 is posted to the
                                // handler.
                                activity.primaryIndex = activity.primaryUrls.size() + activity.secondaryUrls.size();
                                activity.handler.sendEmptyMessage(-301);
                            }
                        } else {
                            try {
                                DLManager.getInstance(activity).dlStart(activity.primaryUrls.get(activity.primaryIndex), FileUtil.IMGFILE, new MenuDownloadListener(this));
                            } catch (OutOfMemoryError e) {
                                // If a primary start runs out of memory, primaryIndex jumps to the
                                // primary size. The remaining image URLs are skipped and the next
                                // pass moves to the secondary list.
                                activity.primaryIndex = activity.primaryUrls.size();
                            }
                        }
                    } else {
                        // While there is no network, -500 is posted on every pass for as long as
                        // restartFlag stays set.
                        activity.handler.sendEmptyMessage(-500);
                    }
                }
            }
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
        } while (true);
    }

    final Download_Activity activity;
}
