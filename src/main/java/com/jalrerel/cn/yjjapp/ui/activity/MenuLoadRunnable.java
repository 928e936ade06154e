package com.jalrerel.cn.yjjapp.ui.activity;

import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.util.StringUtils;

import java.util.List;

/**
 * Stores each loaded menu, then refreshes products using the activity's localUpdateTime.
 */
class MenuLoadRunnable implements Runnable {

    MenuLoadRunnable(MenuCallback owner, List menuList) {
        this.owner = owner;
        this.menuList = menuList;
    }

    @Override
    public void run() {
        if (menuList != null && menuList.size() > 0) {
            for (Object menu : menuList) {
                owner.loginActivity.dataManager.addMenu((MenuInfo) menu);
            }
        } else {
            // Message -101 is sent only when no menus arrived and localUpdateTime is empty.
            if (StringUtils.isEmpty(owner.loginActivity.localUpdateTime)) {
                owner.loginActivity.handler.sendEmptyMessage(-101);
            }
        }
        // Runs on every path, even after -101 has been sent.
        owner.loginActivity.updateProducts(owner.loginActivity.localUpdateTime);
    }

    final MenuCallback owner;
    final List menuList;


}
