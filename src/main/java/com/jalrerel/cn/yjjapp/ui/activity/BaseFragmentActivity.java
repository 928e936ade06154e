/*
 * Base activity that gives subclasses a typed view lookup, a single reusable loading dialog that
 * cannot be cancelled, keyboard hiding and translucent status bar handling. The loading dialog is
 * held in loadingDialog. showLoadingDialog creates it only when the field is null, and
 * dismissLoadingDialog dismisses and clears it. onDestroy also calls dismissLoadingDialog, so the
 * dialog is closed with the activity. On KitKat and later, onStart makes the status bar
 * translucent, and setupStatusBarPadding sizes a title spacer to the status bar height so content
 * starts below the bar.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.util.AppUtil;

/*
* 基类
* */

public class BaseFragmentActivity extends FragmentActivity{
    /**
     * Null whenever no loading dialog is held; dismissLoadingDialog resets it, so the next show
     * builds a new Dialog for the context passed in.
     */
    protected Dialog loadingDialog;
    private InputMethodManager inputMethodManager;

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }

    public void showLoadingDialog(Context context, String msg) {
        try {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.loading_dialog, null);
            LinearLayout layout = (LinearLayout) view
                    .findViewById(R.id.dialog_view);
            ImageView spaceshipImage = (ImageView) view.findViewById(R.id.img);
            TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);
            Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                    context, R.anim.loading_animation);
            spaceshipImage.startAnimation(hyperspaceJumpAnimation);
            tipTextView.setText(msg);
            // A dialog that is already held is reused, so a second call before dismissal shows the
            // same Dialog with its content replaced by the newly inflated layout.
            if (loadingDialog == null) {
                loadingDialog = new Dialog(context, R.style.dialog_popup);
            }
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);// 不可以用"返回键"取消
            Window window = loadingDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // A dim amount of zero keeps the screen behind the dialog undimmed.
            lp.dimAmount = 0.0f;
            window.setAttributes(lp);
            loadingDialog
                    .setContentView(layout, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
            loadingDialog.show();
        } catch (Exception e) {
            // Failures such as a missing view in the layout are only printed; the caller gets no
            // dialog and no error.
            e.printStackTrace();
        }
    }

    // 初始化数据
    protected void initData() {
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 沉浸式的实现 状态栏背景填充
     */

    protected void setupStatusBarPadding() {
        // Applies only from KitKat on, the same check onStart uses before turning on the
        // translucent status bar. The layout must contain title_view_h as a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout titleContainer = (LinearLayout) findView(R.id.title_view_h);
            titleContainer.getLayoutParams().height = AppUtil.getStatusBarHeight(this);
            titleContainer.setVisibility(View.VISIBLE);
        }
    }

    /*
     * 隐藏软键盘
     */
    protected void hideKeyboard() {
        View view = getWindow().peekDecorView();//获取DecorView，尚未创建时为null
        if (view != null) {//隐藏软键盘
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);//获得输入法框架管理器的的一个实例对象
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Lets content extend under the status bar; setupStatusBarPadding adds the spacer that
            // makes up for it.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super so the dialog window goes away while the activity is still alive.
        dismissLoadingDialog();
        super.onDestroy();
    }
}
