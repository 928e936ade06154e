package com.jalrerel.cn.yjjapp.ui.activity;

import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.util.StringUtils;

import java.util.List;

/**
 * Stores each loaded menu, then refreshes products using the activity's pendingText.
 */
class MenuLoadRunnable implements Runnable {

    MenuLoadRunnable(MenuCallback owner, List menuList) {
        this.owner = owner;
        this.menuList = menuList;
    }

    @Override
    public void run() {
        if (menuList != null && menuList.size() > 0) {
            for (Object o : menuList) {
                owner.loginActivity.dataManager.addMenu((MenuInfo) o);
            }
        } else {
            // Message -101 is sent only when no menus arrived and pendingText is empty.
            if (StringUtils.isEmpty(owner.loginActivity.pendingText)) {
                owner.loginActivity.handler.sendEmptyMessage(-101);
            }
        }
        // Runs on every path, even after -101 has been sent.
        owner.loginActivity.updateProducts(owner.loginActivity.pendingText);
    }

    final MenuCallback owner;
    final List menuList;


}
