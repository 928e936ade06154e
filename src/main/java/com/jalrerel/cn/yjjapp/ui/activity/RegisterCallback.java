/*
 * Reports the result of a register request. A network failure closes the loading dialog and shows
 * a toast, and so does a rejected reply, which uses the server's info text. Success shows a toast,
 * closes the dialog and finishes the register screen.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.widget.Toast;

import com.jalrerel.cn.yjjapp.http.respons.ResponsBase;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class RegisterCallback implements Callback {

    final Register_Activity activity;


    @Override
    public void success(Object body, Response response) {
        handleResponse((ResponsBase) body, response);
    }

    @Override
    public void failure(RetrofitError error) {
        activity.dismissLoadingDialog();
        Toast.makeText(activity, "注册失败", Toast.LENGTH_SHORT).show();
    }

    RegisterCallback(Register_Activity activity) {
        this.activity = activity;
    }

    public void handleResponse(ResponsBase response, Response rawResponse) {
        // Both branches dismiss the loading dialog, so it closes on any reply that arrives.
        if (response.isSucceed()) {
            Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
            activity.dismissLoadingDialog();
            activity.finish();
            return;
        } else {
            activity.dismissLoadingDialog();
            Toast.makeText(activity, response.getInfo(), Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
