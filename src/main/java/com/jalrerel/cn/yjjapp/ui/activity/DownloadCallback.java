/*
 * Retrofit callback for the download request made by Download_Activity. A succeeded result passes
 * the menu list and deleted ids to a SyncMenuRunnable on a new thread. An unsucceeded result shows
 * its info as a toast and dismisses the loading dialog. A transport failure shows the error and
 * messages the activity's handler with a code chosen from updateTime.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.http.respons.ResponseT;
import com.jalrerel.cn.yjjapp.util.StringUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DownloadCallback implements Callback
{
    final Download_Activity activity;
    final String updateTime;

    DownloadCallback(Download_Activity activity, String updateTime)
    {
        this.activity = activity;
        this.updateTime = updateTime;
    }

    public void onDownloadResponse(ResponseT<Object, List<MenuInfo>, List<Integer>> result, Response response)
    {
        if (result.isSucceed())
        {
            // Saving runs off the main thread, and the runnable reports back through the
            // activity's handler.
            new Thread(new SyncMenuRunnable(this, result)).start();
        }
        else
        {
            activity.showToast(result.getInfo());
            activity.dismissLoadingDialog();
        }
    }

    @Override
    public void failure(RetrofitError error)
    {
        activity.showToast(error.toString());
        // The failure code depends on the update time: -102 when it is empty, -200 otherwise.
        if (StringUtils.isEmpty(updateTime))
            activity.handler.sendEmptyMessage(-102);
        else activity.handler.sendEmptyMessage(-200);
    }

    @Override
    public void success(Object result, Response response)
    {
        // The raw result is cast unchecked to the ResponseT shape that the download expects.
        onDownloadResponse((ResponseT<Object, List<MenuInfo>, List<Integer>>) result, response);
    }
}
