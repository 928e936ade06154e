/*
 * Calls the login activity's updateProducts with the application's saved update time; LoginHandler
 * starts it on a new thread for message 200.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import com.jalrerel.cn.yjjapp.MyApplication;

class LoginLoadRunnable implements Runnable {

    LoginLoadRunnable(LoginHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.updateProducts(MyApplication.instance.getUpdateTime());
    }


    final LoginHandler handler;
}
