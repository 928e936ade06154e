/*
 * Calls the login activity's loadMenu on whatever thread runs it; LoginHandler starts it on a new
 * thread for message 100.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

class LoginHandlerRunnable implements Runnable {

    LoginHandlerRunnable(LoginHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.loadMenu();
    }


    final LoginHandler handler;
}
