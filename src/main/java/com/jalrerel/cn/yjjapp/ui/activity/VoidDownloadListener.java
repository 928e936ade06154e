package com.jalrerel.cn.yjjapp.ui.activity;

import android.util.Log;

import cn.aigestudio.downloader.bizs.DLManager;
import cn.aigestudio.downloader.interfaces.SimpleDListener;

import com.jalrerel.cn.yjjapp.data.VoidInfo;

import java.io.File;

/**
 * Download callbacks for the secondary list. Every outcome advances both primaryIndex and
 * secondaryIndex and sets restartFlag, so the loop moves on to the next file.
 */
class VoidDownloadListener extends SimpleDListener {
    final DownloadLoopRunnable owner;

    VoidDownloadListener(DownloadLoopRunnable downloadloopthread) {
        super();
        owner = downloadloopthread;
    }

    public void onError(int i, String s) {
        // Code 101 takes the success path. The entry gets a file path taken from its URL and 301
        // is posted, the same message as onFinish.
        if (i == 101) {
            DLManager.getInstance(owner.activity).dlCancel((String) owner.activity.secondaryUrls.get(owner.activity.secondaryIndex));
            owner.activity.primaryIndex = owner.activity.primaryIndex + 1;
            owner.activity.secondaryIndex = owner.activity.secondaryIndex + 1;
            owner.activity.restartFlag = true;
            // Minus one because both indexes were already incremented above.
            String s1 = (String) owner.activity.secondaryUrls.get(owner.activity.secondaryIndex - 1);
            // Keeps the text after the last slash: "x/img/a.jpg" becomes "a.jpg". With no slash,
            // lastIndexOf gives -1, so the whole URL is kept.
            s1 = s1.substring(s1.lastIndexOf("/") + 1, s1.length());
            Log.e("st", s1);
            ((VoidInfo) owner.activity.voidList.get(owner.activity.secondaryIndex - 1)).setFile_path(s1);
            owner.activity.handler.sendEmptyMessage(301);
            Log.e("下载重复的", (new StringBuilder()).append("第").append(owner.activity.primaryIndex).toString());
        } else {
            owner.activity.primaryIndex = owner.activity.primaryIndex + 1;
            owner.activity.secondaryIndex = owner.activity.secondaryIndex + 1;
            owner.activity.restartFlag = true;
            // Other errors raise count, which makes the handler show the "done with errors" toast
            // at the end.
            owner.activity.count = owner.activity.count + 1;
            owner.activity.handler.sendEmptyMessage(-301);
        }
    }

    public void onFinish(File file) {
        Log.e("下载成功", (new StringBuilder()).append("第").append(owner.activity.primaryIndex).toString());
        owner.activity.primaryIndex = owner.activity.primaryIndex + 1;
        owner.activity.secondaryIndex = owner.activity.secondaryIndex + 1;
        owner.activity.restartFlag = true;
        owner.activity.handler.sendEmptyMessage(301);
    }

    public void onStart(String s, String s1, int i) {
        owner.activity.restartFlag = false;
        ((VoidInfo) owner.activity.voidList.get(owner.activity.secondaryIndex)).setFile_path(s);
        Log.e("开始下载", (new StringBuilder()).append("开始下载第").append(owner.activity.primaryIndex).append(" 名称").append(s).toString());
    }

    public void onStop(int i) {
        owner.activity.handler.sendEmptyMessage(500);
    }

}
