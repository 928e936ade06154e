/*
 * Searches cartDao for the activity's keyword off the main thread and stores the hits in
 * pendingMenuList. It posts 200 when there are none, null or empty, and 100 otherwise.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

class ProductSearchRunnable implements Runnable {

    @Override
    public void run() {
        activity.pendingMenuList = activity.cartDao.searchMenus(activity.keyword);
        if (activity.pendingMenuList == null || activity.pendingMenuList.size() <= 0) {
            activity.handler.sendEmptyMessage(200);
        } else {
            activity.handler.sendEmptyMessage(100);
        }
    }


    ProductSearchRunnable(ActivityProDedail activity) {
        this.activity = activity;
    }

    final ActivityProDedail activity;

}
