/*
 * Handles messages for the welcome screen; only 100 is acted on, moving to the login screen, and
 * MenuListCallback posts it after both success and failure.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                activity.goToLogin();
                break;
            default:
                break;
        }
    }

    WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    final WelcomeActivity activity;


}
