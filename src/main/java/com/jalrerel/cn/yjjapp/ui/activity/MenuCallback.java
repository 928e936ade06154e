/*
 * Retrofit callback for the menu request made from the login screen. On success it passes the
 * response's menu list to a MenuLoadRunnable on a new thread. On failure it shows the error as a
 * toast and sends code -101 to the login activity's handler.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.http.respons.ResponseT;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class MenuCallback implements Callback
{
    final ActivityLogin loginActivity;

    MenuCallback(ActivityLogin loginActivity)
    {
        this.loginActivity = loginActivity;
    }

    public void onMenuLoaded(ResponseT<Object, List<MenuInfo>, Object> response, Response rawResponse)
    {
        final List<MenuInfo> list = response.getList();

        new Thread(new MenuLoadRunnable(this, list)).start();
    }

    @Override
    public void failure(RetrofitError error)
    {
        loginActivity.showToast(error.toString());
        loginActivity.handler.sendEmptyMessage(-101);
    }

    @Override
    public void success(Object result, Response response)
    {
        onMenuLoaded((ResponseT<Object, List<MenuInfo>, Object>) result, response);
    }
}
