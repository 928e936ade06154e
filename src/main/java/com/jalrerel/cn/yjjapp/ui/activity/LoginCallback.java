/*
 * Handles the product sync reply for the login screen. An accepted reply is handed to a
 * LoginSyncRunnable on a new thread, which saves products and deletions off the main thread. A
 * failed call shows the error text, then posts -102 or -200 to the activity's handler depending on
 * whether updateTime is empty.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.http.respons.ResponseT;
import com.jalrerel.cn.yjjapp.util.StringUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Product-sync callback. An empty update time selects the first-run codes: -102 on failure, 102 after
 * sync.
 */
class LoginCallback implements Callback {

    @Override
    public void success(Object result, Response response) {
        handleLogin((ResponseT) result, response);
    }

    @Override
    public void failure(RetrofitError error) {
        activity.showToast(error.toString());
        // When updateTime is not empty, a failure posts -200, which LoginHandler follows by still
        // opening the main screen.
        if (StringUtils.isEmpty(updateTime)) {
            activity.handler.sendEmptyMessage(-102);
        } else {
            activity.handler.sendEmptyMessage(-200);
        }
    }

    LoginCallback(ActivityLogin activity, String updateTime) {
        this.activity = activity;
        this.updateTime = updateTime;
    }

    /**
     * A reply the server marks as failed shows its info and closes the dialog but posts no
     * message.
     */
    public void handleLogin(ResponseT<Object, List<MenuInfo>, List<Integer>> response, Response rawResponse) {
        if (response.isSucceed()) {
            new Thread(new LoginSyncRunnable(this, response)).start();
        } else {
            activity.showToast(response.getInfo());
            activity.dismissLoadingDialog();
        }
    }

    final ActivityLogin activity;
    /**
     * LoginSyncRunnable reads this to decide whether to post 102 after saving.
     */
    final String updateTime;

}
