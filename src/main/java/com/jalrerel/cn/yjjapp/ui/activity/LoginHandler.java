/*
 * Turns the numeric messages posted by the login callbacks and runnables into UI steps on the
 * thread of the Looper it was created on. These steps are showing or closing the loading dialog,
 * showing toasts, opening the main screen, and starting background loads.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {

    LoginHandler(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Message 100 shows the dialog, then runs loadMenu on a worker thread instead of on
            // the handler's thread.
            case 100:
                activity.showLoadingDialog(activity, "初始化中请稍后");
                new Thread(new LoginHandlerRunnable(this)).start();
                break;
            case -101:
                activity.dismissLoadingDialog();
                activity.showToast("菜单初始化失败,请重试");
                break;
            case -102:
                activity.dismissLoadingDialog();
                activity.showToast("商品初始化失败,请重试");
                break;
            case 102:
                activity.dismissLoadingDialog();
                activity.gotoMain();
                break;
            // Message 200 starts the product refresh in the background and opens the main screen
            // at once, without waiting for the refresh.
            case 200:
                new Thread(new LoginLoadRunnable(this)).start();
                activity.gotoMain();
                break;
            // A failed incremental sync still goes on to the main screen after the toast.
            case -200:
                activity.dismissLoadingDialog();
                activity.showToast("商品同步失败");
                activity.gotoMain();
                break;
            default:
                break;
        }
    }

    final ActivityLogin activity;
}
