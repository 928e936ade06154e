/*
 * Background job that applies a download response to the local store. It saves every returned menu
 * item, deletes each listed id, records the login info's update time, and then sends code 102 to
 * the download activity's handler.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import com.jalrerel.cn.yjjapp.MyApplication;
import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.http.respons.ResponseT;

import java.util.List;

class SyncMenuRunnable implements Runnable
{
    final DownloadCallback callback;
    final ResponseT response;

    SyncMenuRunnable(DownloadCallback callback, ResponseT response)
    {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run()
    {
        List<MenuInfo> list = (List<MenuInfo>) response.getList();
        List<Integer> delList = (List<Integer>) response.getDelIds();
        if (list != null && list.size() > 0)
        {
            for (MenuInfo menuInfo : list)
            {
                callback.activity.dataRepository.saveProduct(menuInfo);
            }
        }
        // Saves run before deletes, so an id that appears in both lists ends up deleted.
        if (delList != null && delList.size() > 0)
        {
            for (Integer delId : delList)
            {
                callback.activity.dataRepository.deleteProduct(delId);
            }
        }
        // The update time is recorded only after both loops finish on this worker thread.
        MyApplication.instance.saveUpdateTime(MyApplication.instance.getLoginInfo().getUpdateTime());
        callback.activity.handler.sendEmptyMessage(102);
    }
}
