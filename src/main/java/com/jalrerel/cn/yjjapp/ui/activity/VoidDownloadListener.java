/*
 * Handles the same callback flow as the menu listener, applied to videos. Each finishing outcome
 * advances both primaryIndex, the overall progress across images and videos, and secondaryIndex,
 * the position in secondaryUrls and voidList. It then posts to the activity's handler.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.util.Log;

import cn.aigestudio.downloader.bizs.DLManager;
import cn.aigestudio.downloader.interfaces.SimpleDListener;

import java.io.File;

class VoidDownloadListener extends SimpleDListener {
    final DownloadLoopRunnable owner;

    VoidDownloadListener(DownloadLoopRunnable owner) {
        super();
        this.owner = owner;
    }

    public void onError(int code, String message) {
        // For code 101, the task for the current URL is cancelled in DLManager before the indexes
        // move, and the item then counts as done. The file name is the URL's last path segment, it
        // is stored on the video, and 301 is posted.
        if (code == 101) {
            DLManager.getInstance(owner.activity).dlCancel(owner.activity.secondaryUrls.get(owner.activity.secondaryIndex));
            owner.activity.primaryIndex++;
            owner.activity.secondaryIndex++;
            owner.activity.restartFlag = true;
            String fileName = owner.activity.secondaryUrls.get(owner.activity.secondaryIndex - 1);
            fileName = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length());
            Log.e("st", fileName);
            owner.activity.voidList.get(owner.activity.secondaryIndex - 1).setFile_path(fileName);
            owner.activity.handler.sendEmptyMessage(301);
            Log.e("下载重复的", "第" + owner.activity.primaryIndex);
        } else {
            owner.activity.primaryIndex++;
            owner.activity.secondaryIndex++;
            owner.activity.restartFlag = true;
            // Other errors raise failedCount, which makes the handler show the "done with errors" toast
            // at the end.
            owner.activity.failedCount++;
            owner.activity.handler.sendEmptyMessage(-301);
        }
    }

    public void onFinish(File file) {
        Log.e("下载成功", "第" + owner.activity.primaryIndex);
        owner.activity.primaryIndex++;
        owner.activity.secondaryIndex++;
        owner.activity.restartFlag = true;
        owner.activity.handler.sendEmptyMessage(301);
    }

    /**
     * Called before the increments, so secondaryIndex is still the zero-based position of the
     * current video in voidList.
     */
    public void onStart(String fileName, String url, int length) {
        owner.activity.restartFlag = false;
        owner.activity.voidList.get(owner.activity.secondaryIndex).setFile_path(fileName);
        Log.e("开始下载", "开始下载第" + owner.activity.primaryIndex + " 名称" + fileName);
    }

    /**
     * Posts 500 and leaves both indexes and restartFlag as they are.
     */
    public void onStop(int progress) {
        owner.activity.handler.sendEmptyMessage(500);
    }

}
