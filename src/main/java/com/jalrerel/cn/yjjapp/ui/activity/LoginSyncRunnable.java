/*
 * Applies a product sync reply on a worker thread. Each returned MenuInfo is saved through the
 * login activity's dataManager, then each listed id is deleted, and the login info's update time
 * is saved to the application. dataSynced is set last, after all saves and deletes have run.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import com.jalrerel.cn.yjjapp.MyApplication;
import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.http.respons.ResponseT;
import com.jalrerel.cn.yjjapp.util.StringUtils;

import java.util.Iterator;
import java.util.List;

class LoginSyncRunnable implements Runnable {

    @Override
    public void run() {
        List list = (List) response.getList();
        List delIdList = (List) response.getDelIds();
        // A null or empty list is skipped, so a reply with no changes still reaches the
        // update-time save.
        if (list != null && list.size() > 0) {
            Iterator<MenuInfo> iterator = list.iterator();
            while (iterator.hasNext()) {
                MenuInfo menuInfo = iterator.next();
                owner.activity.dataManager.saveProduct(menuInfo);
            }
        }
        if (delIdList != null && delIdList.size() > 0) {
            Iterator<Integer> iterator = delIdList.iterator();
            while (iterator.hasNext()) {
                // Each id is unboxed to int here, so a null entry in the deleted list would throw.
                int id = iterator.next();
                owner.activity.dataManager.deleteProduct(id);
            }
        }
        // Only the empty-update-time path sends 102 to dismiss the dialog and open main. Both paths save
        // the same update time.
        if (StringUtils.isEmpty(owner.updateTime)) {
            MyApplication.instance.saveUpdateTime(owner.activity.loginInfo.getUpdateTime());
            owner.activity.handler.sendEmptyMessage(102);
        } else {
            MyApplication.instance.saveUpdateTime(owner.activity.loginInfo.getUpdateTime());
        }
        MyApplication.instance.dataSynced = true;
    }

    final ResponseT response;
    final LoginCallback owner;

    LoginSyncRunnable(LoginCallback owner, ResponseT response) {
        this.owner = owner;
        this.response = response;
    }
}
