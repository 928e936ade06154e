/*
 * Receives the search worker's result on the handler's thread. Message 100 closes the dialog and
 * opens the result screen with pendingMenuList; message 200 closes it and shows a no-match toast.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.jalrerel.cn.yjjapp.util.UIHelper;

class ProductSearchHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                activity.dismissLoadingDialog();
                // The worker fills pendingMenuList before it posts 100.
                ActivitySearchResult.launch(activity, activity.pendingMenuList);
                break;
            case 200:
                activity.dismissLoadingDialog();
                UIHelper.shortToast(activity, "未找到匹配结果！");
                break;
            default:
                break;
        }
    }

    ProductSearchHandler(ActivityProDedail activity) {
        this.activity = activity;
    }

    final ActivityProDedail activity;

}
