/*
 * Dialog base adding a generic findView so subclasses can assign found views without casting.
 */
package com.jalrerel.cn.yjjapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }
}
