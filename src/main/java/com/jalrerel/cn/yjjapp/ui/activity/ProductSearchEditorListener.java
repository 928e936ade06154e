/*
 * Starts a product keyword search when the keyboard's Done action fires on the search field. The
 * text is saved as the activity's keyword, the keyboard is hidden, a loading dialog is shown, and
 * searchTask runs on a new thread.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrerel.cn.yjjapp.util.StringUtils;

class ProductSearchEditorListener implements TextView.OnEditorActionListener {

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // All actions other than Done are ignored.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.keyword = activity.searchEdit.getText().toString();
            // An empty keyword only shows a toast and starts no search.
            if (!StringUtils.isEmpty(activity.keyword)) {
                activity.hideKeyboard();
                activity.showLoadingDialog(activity, "检索中，请稍后");
                new Thread(activity.searchTask).start();
            } else {
                Toast.makeText(activity, "请输入关键字", Toast.LENGTH_SHORT).show();
            }
        }
        // Returning false leaves the action unconsumed, so the default handling still runs.
        return false;
    }

    ProductSearchEditorListener(ActivityProDedail activity) {
        this.activity = activity;
    }

    final ActivityProDedail activity;
}
