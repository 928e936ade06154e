/*
 * Handles the login request's reply. On success it stores the returned login info with the
 * credentials. It then either posts 100 for first-time setup, or compares update times to choose
 * between posting 200 for a product refresh and opening the main screen. On a network failure it
 * checks the typed credentials against the login info the activity already holds. It opens the
 * main screen only when both the username and the password match.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.util.Log;

import com.jalrerel.cn.yjjapp.MyApplication;
import com.jalrerel.cn.yjjapp.data.Loginfo;
import com.jalrerel.cn.yjjapp.http.respons.ResponseT;
import com.jalrerel.cn.yjjapp.util.StringUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LoginResultCallback implements Callback {

    @Override
    public void success(Object result, Response response) {
        handleLoginResult((ResponseT) result, response);
    }

    @Override
    public void failure(RetrofitError error) {
        activity.dismissLoadingDialog();
        // The local check runs only when needsRemoteLogin is false. The username is compared
        // first, and a wrong password is reported only once the username matches.
        if (!activity.needsRemoteLogin) {
            if (!username.equals(activity.loginInfo.getUsername())) {
                activity.showToast("本地无该用户信息请联网登录");
            } else {
                if (!password.equals(activity.loginInfo.getPassword())) {
                    activity.showToast("密码输入错误");
                } else {
                    activity.gotoMain();
                    return;
                }
            }
        }
    }

    LoginResultCallback(ActivityLogin activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    public void handleLoginResult(ResponseT<Loginfo, Object, Object> response, Response rawResponse) {
        activity.dismissLoadingDialog();
        if (!response.isSucceed()) {
            activity.dismissProgressDialog();
            activity.showToast(response.getInfo());
            return;
        }
        Loginfo loginfo = response.getData();
        if (loginfo == null) {
            return;
        }
        // The saved record takes the activity's current username and password fields, not the
        // copies passed to the constructor.
        loginfo.setUsername(activity.username);
        loginfo.setPassword(activity.password);
        // The info is stored before any branch, so the later paths and any later offline check see
        // the fresh record.
        ActivityLogin.storeLoginInfo(activity, loginfo);
        activity.loginInfo = loginfo;
        // With needsRemoteLogin set, the app is marked as logged in and 100 is posted, so
        // LoginHandler shows the dialog and loads menus.
        if (activity.needsRemoteLogin) {
            MyApplication.instance.loggedIn = true;
            activity.loginInfo = loginfo;
            activity.handler.sendEmptyMessage(100);
            return;
        }
        // If the saved update time is empty, the app shows a warning toast and goes straight to
        // the main screen instead of syncing.
        if (StringUtils.isEmpty(MyApplication.instance.getUpdateTime())) {
            activity.showToast("设备数据异常，建议清楚数据后再使用");
            activity.gotoMain();
        } else {
            Log.e("Logintime", loginfo.getUpdateTime());
            // If the application is not up to date against the server's update time, 200 is posted
            // for a background refresh; otherwise the main screen opens.
            if (!MyApplication.instance.isUpToDate(loginfo.getUpdateTime())) {
                activity.handler.sendEmptyMessage(200);
            } else {
                activity.gotoMain();
            }
        }
    }


    final ActivityLogin activity;
    final String username;
    final String password;
}
