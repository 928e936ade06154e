/*
 * Clears MainActivity's backPressed flag when run, so any later read of that flag sees it reset.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

class MainActivityResetRunnable implements Runnable {
    final MainActivity activity;

    MainActivityResetRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressed = false;
    }
}
