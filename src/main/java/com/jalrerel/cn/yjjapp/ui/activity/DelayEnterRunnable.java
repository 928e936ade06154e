package com.jalrerel.cn.yjjapp.ui.activity;

/**
 * Waits a moment on its own thread, then sends 100 to the welcome handler, which opens login.
 */
class DelayEnterRunnable implements Runnable {

    DelayEnterRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.welcomeHandler.sendEmptyMessage(100);
    }

    final WelcomeActivity activity;
}
