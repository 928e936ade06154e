/*
 * Receives the download callbacks for one menu image at a time and reports each outcome to
 * Download_Activity's handler. Every finishing outcome advances the shared primaryIndex before
 * posting, so the handler reads it as a one-based count.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.util.Log;

import cn.aigestudio.downloader.interfaces.SimpleDListener;

import java.io.File;

class MenuDownloadListener extends SimpleDListener {
    final DownloadLoopRunnable owner;

    MenuDownloadListener(DownloadLoopRunnable owner) {
        super();
        this.owner = owner;
    }

    public void onError(int code, String message) {
        // Code 101 is treated as a success. The file name is the URL's last path segment, so a URL
        // ending in /img/a.png gives a.png; it is stored on the menu and 300 is posted.
        if (code == 101) {
            Log.e("下载重复的", "第" + owner.activity.primaryIndex);
            owner.activity.primaryIndex++;
            owner.activity.restartFlag = true;
            String fileName = owner.activity.primaryUrls.get(owner.activity.primaryIndex - 1);
            fileName = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length());
            Log.e("st", fileName);
            owner.activity.menuList.get(owner.activity.primaryIndex - 1).setFile_path(fileName);
            owner.activity.handler.sendEmptyMessage(300);
        } else {
            Log.e("下载失败", "第" + owner.activity.primaryIndex);
            // Failures here post -300 and leave failedCount unchanged.
            owner.activity.primaryIndex++;
            owner.activity.restartFlag = true;
            owner.activity.handler.sendEmptyMessage(-300);
        }
    }

    public void onFinish(File file) {
        Log.e("下载成功", "第" + owner.activity.primaryIndex);
        owner.activity.primaryIndex++;
        owner.activity.restartFlag = true;
        owner.activity.handler.sendEmptyMessage(300);
    }

    /**
     * Runs before the increment, so primaryIndex is still the zero-based position of the current
     * menu. restartFlag stays false until the item ends.
     */
    public void onStart(String fileName, String url, int length) {
        owner.activity.restartFlag = false;
        owner.activity.menuList.get(owner.activity.primaryIndex).setFile_path(fileName);
        Log.e("开始下载", "开始下载第" + owner.activity.primaryIndex + " 名称" + fileName);
    }

    /**
     * Posts 500 without moving primaryIndex or changing restartFlag.
     */
    public void onStop(int progress) {
        owner.activity.handler.sendEmptyMessage(500);
    }

}
