/*
 * Runs the register activity's register method on whatever thread starts it.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

class RegisterRunnable implements Runnable {
    final Register_Activity activity;

    RegisterRunnable(Register_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.register();
    }
}
