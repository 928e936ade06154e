/*
 * Checks the password typed into the dialog against the stored login info. On a match it opens the
 * secret detail screen for the product shown at the activity's currentIndex. The dialog is
 * cancelled after every click, matched or not.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.jalrerel.cn.yjjapp.MyApplication;
import com.jalrerel.cn.yjjapp.data.Loginfo;
import com.jalrerel.cn.yjjapp.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

class PasswordConfirmListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Loginfo useInfo = MyApplication.instance.getLoginInfo();
        // The input is trimmed, so spaces around the typed password do not cause a mismatch.
        String password = passwordText.getText().toString().trim();
        if (password.equals(useInfo.getPassword())) {
            // Only the product currently shown is passed, in a list of one item.
            List selectedStyles = new ArrayList<>();
            selectedStyles.add(activity.menuList.get(activity.currentIndex));
            ActivitySecretDetail.launchForResult(activity, selectedStyles);
        } else {
            UIHelper.shortToast(activity, "密码错误");
        }
        dialog.cancel();
    }

    PasswordConfirmListener(ActivityProDedail activity, EditText passwordText, AlertDialog dialog) {
        this.activity = activity;
        this.passwordText = passwordText;
        this.dialog = dialog;
    }

    final ActivityProDedail activity;
    final EditText passwordText;
    final AlertDialog dialog;
}
