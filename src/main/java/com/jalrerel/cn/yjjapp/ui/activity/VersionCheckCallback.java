/*
 * Handles the version check reply on the welcome screen. Whatever the outcome, whether a network
 * failure, a rejected reply or a success, startup continues the same way for a given mode. Mode 1
 * calls delayThenEnter, and any other mode calls startSplashThread. On success it also reads the
 * current, minimum and newest version names.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import com.jalrerel.cn.yjjapp.MyApplication;
import com.jalrerel.cn.yjjapp.data.VersionInfo;
import com.jalrerel.cn.yjjapp.http.respons.ResponseT;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class VersionCheckCallback implements Callback {

    @Override
    public void success(Object body, Response response) {
        handleResponse((ResponseT) body, response);
    }

    @Override
    public void failure(RetrofitError error) {
        // mode is fixed at construction and only chooses which startup step follows.
        if (mode == 1) {
            activity.delayThenEnter();
        } else {
            activity.startSplashThread();
        }
    }

    VersionCheckCallback(WelcomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public void handleResponse(ResponseT<VersionInfo, Object, Object> response, Response rawResponse) {
        if (!response.isSucceed()) {
            if (mode == 1) {
                activity.delayThenEnter();
                return;
            } else {
                activity.startSplashThread();
                return;
            }
        }
        VersionInfo versionInfo = response.getData();
        String currentVersion = MyApplication.instance.getVersionName();
        String minVersion = versionInfo.getMinVersion();
        String newVersion = versionInfo.getNewVersion();
        // The version comparison result is not acted upon
        if (activity.isNewerVersion(minVersion, currentVersion) || !activity.isNewerVersion(newVersion, currentVersion)) {
        }
        if (mode == 1) {
            activity.delayThenEnter();
            return;
        } else {
            activity.startSplashThread();
            return;
        }
    }

    final WelcomeActivity activity;
    final int mode;
}
