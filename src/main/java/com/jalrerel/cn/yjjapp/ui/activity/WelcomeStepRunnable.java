/*
 * Calls the welcome activity's loadMenu on whatever thread runs it.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

class WelcomeStepRunnable implements Runnable {

    WelcomeStepRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadMenu();
    }

    final WelcomeActivity activity;
}
