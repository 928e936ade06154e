/*
 * Splash screen that decides on launch whether to check the app version online or to wait and move
 * on. onCreate reads the cached login info and token from the application. With network it starts
 * a version request whose callback gets type 2 when a login exists and type 1 otherwise; without
 * network it starts the delay thread.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.MyApplication;
import com.jalrerel.cn.yjjapp.data.Loginfo;
import com.jalrerel.cn.yjjapp.db.MenuDbHelper;
import com.jalrerel.cn.yjjapp.http.service.ServiceImp;
import com.jalrerel.cn.yjjapp.util.AppUtil;
import com.jalrerel.cn.yjjapp.util.StringUtils;

public class WelcomeActivity extends AActivityBase {
    Handler welcomeHandler = new WelcomeHandler(this);
    private Loginfo loginInfo;
    MenuDbHelper appStore;
    private String savedToken = "";

    // Everything after the first dot becomes the fraction, e.g. "1.2.3" -> 1.23
    private float parseVersion(String[] version) {
        String right = "";
        String join;
        if (version.length >= 2) {
            for (int i = 1; i < version.length; i++) {
                right += version[i];
            }
            join = version[0] + "." + right;
        } else {
            join = version[0];
        }
        float result;
        try {
            // A part that is not numeric makes parseFloat throw, and the version then counts as 0.
            result = Float.parseFloat(join);
        } catch (Exception e) {
            e.printStackTrace();
            result = 0;
        }
        return result;
    }

    /**
     * Both strings must be non-empty, otherwise the result is false, so a missing version never
     * counts as newer.
     */
    boolean isNewerVersion(String remoteVersion, String localVersion) {
        if (!StringUtils.isEmpty(remoteVersion) && !StringUtils.isEmpty(localVersion)) {
            String[] remoteParts = remoteVersion.split("\\.");
            String[] localParts = localVersion.split("\\.");
            // For example, remote "1.2.3" gives 1.23 and local "1.2" gives 1.2, so the result is
            // true.
            return parseVersion(remoteParts) > parseVersion(localParts);
        }
        return false;
    }

    private void checkVersion(int type) {
        ServiceImp.getversion(new VersionCheckCallback(this, type));
    }

    final void delayThenEnter() {
        new Thread(new DelayEnterRunnable(this)).start();
    }

    final void goToLogin() {
        startActivity(new Intent(this, ActivityLogin.class));
        finish();
    }

    /**
     * The splash runnable is created once with this activity and reused by every startSplashThread
     * call.
     */
    private Runnable splashRunnable = new WelcomeStepRunnable(this);

    final void startSplashThread() {
        new Thread(this.splashRunnable).start();
    }

    final void loadMenu() {
        // loadMenu needs loginInfo, which onCreate sets only when a login is cached.
        ServiceImp.getmenu(this.loginInfo.getToken(), new MenuListCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_layout);
        appStore = MyApplication.instance.getDbHelper();
        if (MyApplication.instance.getLoginInfo() != null) {
            this.loginInfo = MyApplication.instance.getLoginInfo();
            this.savedToken = MyApplication.instance.getSavedToken();

            if (AppUtil.NetworkAvailable(this)) {
                // Type 2 marks a cached login and type 1 marks none. The callback receives the
                // type along with this activity.
                checkVersion(2);
            } else {
                this.delayThenEnter();
            }
        } else {
            if (AppUtil.NetworkAvailable(this)) {
                checkVersion(1);
            } else {
                delayThenEnter();
            }
        }
    }

}
