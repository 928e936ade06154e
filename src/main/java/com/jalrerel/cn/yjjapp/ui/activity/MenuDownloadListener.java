package com.jalrerel.cn.yjjapp.ui.activity;

import android.util.Log;

import cn.aigestudio.downloader.interfaces.SimpleDListener;

import com.jalrerel.cn.yjjapp.data.MenuInfo;

import java.io.File;

/**
 * Download callbacks for the menu list. Only primaryIndex advances here; secondaryIndex is left
 * alone.
 */
class MenuDownloadListener extends SimpleDListener {
    final DownloadLoopRunnable owner;

    MenuDownloadListener(DownloadLoopRunnable downloadloopthread) {
        super();
        owner = downloadloopthread;
    }

    public void onError(int i, String s) {
        // Code 101 takes the success path. The menu gets a file path taken from its URL and 300 is
        // posted, the same message as onFinish.
        if (i == 101) {
            Log.e("下载重复的", (new StringBuilder()).append("第").append(owner.activity.primaryIndex).toString());
            owner.activity.primaryIndex = owner.activity.primaryIndex + 1;
            owner.activity.restartFlag = true;
            // Minus one because primaryIndex was just incremented. "x/a.png" gives "a.png".
            String s1 = (String) owner.activity.primaryUrls.get(owner.activity.primaryIndex - 1);
            s1 = s1.substring(s1.lastIndexOf("/") + 1, s1.length());
            Log.e("st", s1);
            ((MenuInfo) owner.activity.menuList.get(owner.activity.primaryIndex - 1)).setFile_path(s1);
            owner.activity.handler.sendEmptyMessage(300);
        } else {
            Log.e("下载失败", (new StringBuilder()).append("第").append(owner.activity.primaryIndex).toString());
            // Failures here post -300 and leave count unchanged.
            owner.activity.primaryIndex = owner.activity.primaryIndex + 1;
            owner.activity.restartFlag = true;
            owner.activity.handler.sendEmptyMessage(-300);
        }
    }

    public void onFinish(File file) {
        Log.e("下载成功", (new StringBuilder()).append("第").append(owner.activity.primaryIndex).toString());
        owner.activity.primaryIndex = owner.activity.primaryIndex + 1;
        owner.activity.restartFlag = true;
        owner.activity.handler.sendEmptyMessage(300);
    }

    public void onStart(String s, String s1, int i) {
        owner.activity.restartFlag = false;
        ((MenuInfo) owner.activity.menuList.get(owner.activity.primaryIndex)).setFile_path(s);
        Log.e("开始下载", (new StringBuilder()).append("开始下载第").append(owner.activity.primaryIndex).append(" 名称").append(s).toString());
    }

    public void onStop(int i) {
        owner.activity.handler.sendEmptyMessage(500);
    }

}
