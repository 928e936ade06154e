/*
 * Fills the welcome activity's appStore with the menu list from the server, then posts 100 to
 * welcomeHandler, which opens the login screen. A network failure shows the error and also posts
 * 100, so startup moves on either way.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.http.respons.ResponseT;

import java.util.Iterator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class MenuListCallback implements Callback {
    @Override
    public void success(Object result, Response response) {
        handleMenuList((ResponseT) result, response);
    }

    @Override
    public void failure(RetrofitError error) {
        activity.showToast(error.toString());
        activity.welcomeHandler.sendEmptyMessage(100);
    }

    MenuListCallback(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    final WelcomeActivity activity;

    /**
     * The list is read without checking isSucceed, so a failed reply with no list ends the same
     * way as an empty one.
     */
    public void handleMenuList(ResponseT<Object, List<MenuInfo>, Object> response, Response rawResponse) {
        List<MenuInfo> menuList = response.getList();
        // The old menus are cleared before the null check, so a reply with no list leaves appStore
        // empty rather than holding stale entries.
        activity.appStore.clearMenus();
        if (menuList != null && menuList.size() > 0) {
            Iterator<MenuInfo> iterator = menuList.iterator();
            while (iterator.hasNext()) {
                MenuInfo menuInfo = iterator.next();
                activity.appStore.addMenu(menuInfo);
            }
        }
        activity.welcomeHandler.sendEmptyMessage(100);
    }

}
