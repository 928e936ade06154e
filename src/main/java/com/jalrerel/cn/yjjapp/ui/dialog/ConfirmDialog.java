/*
 * Shows a message in a titleless dialog with confirm and cancel buttons. The caller's single
 * listener receives clicks from both buttons, so it must tell them apart by view. The constructor
 * inflates and binds everything, and showWithAnimation then styles and sizes the window before
 * showing it.
 */
package com.jalrerel.cn.yjjapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jalrerel.cn.sdjjapp.R;

public class ConfirmDialog extends Dialog {
    private Window window;
    private boolean cancelOnTouchOutside = true;
    private Context context;
    private String message;
    private Button confirmButton;
    private Button cancelButton;
    private TextView contentView;

    public ConfirmDialog(Context context, String message, View.OnClickListener listener) {
        super(context);
        this.context = context;
        this.message = message;
        // requestWindowFeature must come before setContentView, because Dialog rejects feature
        // requests once content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dilog_layout);
        confirmButton = (Button) findViewById(R.id.active_dilog_btn_confirm);
        cancelButton = (Button)findViewById(R.id.active_dilog_btn_cancel);
        contentView = (TextView) findViewById(R.id.active_dilog_content);
        contentView.setText(this.message);
        confirmButton.setOnClickListener(listener);
        cancelButton.setOnClickListener(listener);
    }

    /**
     * Applies the animation style, a transparent background and a full-width, content-height
     * layout. The changed params take effect only through the setAttributes call that follows.
     */
    public void showWithAnimation() {
        window = getWindow();
        window.setWindowAnimations(R.style.SelectGoodsDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        this.setCanceledOnTouchOutside(cancelOnTouchOutside);
        if(!cancelOnTouchOutside)
            this.setCancelable(false);
        this.show();
    }
}
