/*
 * Base activity that adds each instance to the application-wide activity list in onCreate and
 * removes it in onDestroy. It also offers shared helpers for status-bar spacing, toasts and a
 * blocking loading dialog. onStart makes the status bar translucent on KitKat and newer, which is
 * why setupStatusBar sizes a spacer view to the status bar height; that method must run after
 * setContentView because it looks the spacer up in the current layout. The loading dialog lives in
 * a field, so dismissLoadingDialog and onDestroy can close it.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.MyApplication;
import com.jalrerel.cn.yjjapp.util.AppUtil;
import com.jalrerel.cn.yjjapp.util.UIHelper;

public abstract class AActivityBase extends Activity implements	DialogInterface.OnCancelListener {
	protected Activity activity;
	private boolean destroyed = false;

    private ProgressDialog progressDialog;
    protected Dialog loadingDialog;

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		return (T) findViewById(id);
	}
 
    
    /**
	 * 将标题栏上方的占位视图设为状态栏高度并显示
	 */
	protected void setupStatusBar() {
		// Below KitKat the status bar is not translucent, so the spacer keeps whatever visibility
		// and height the layout gives it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			LinearLayout titleView = findView(R.id.title_view_h);
			titleView.getLayoutParams().height = AppUtil.getStatusBarHeight(this);
			titleView.setVisibility(View.VISIBLE);
		}
	}
    
	protected void showNoNetworkToast(Context context) {
		Toast.makeText(context, "没有网络连接", Toast.LENGTH_SHORT).show();
	}
    /**
     * A fresh layout is inflated on every call. Any exception is caught and printed, not rethrown,
     * so callers get no signal that the dialog failed to appear.
     */
    public void showLoadingDialog(Context context, String text) {
        try {

            View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);
            ImageView ivLoadIng = (ImageView) view.findViewById(R.id.img);
            TextView textView = (TextView) view.findViewById(R.id.tipTextView);

            Animation loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
            ivLoadIng.startAnimation(loadingAnimation);

            textView.setText(text);

            // An existing dialog that was never dismissed is reused and given the new content.
            if (loadingDialog == null) {
                loadingDialog = new Dialog(context, R.style.dialog_popup);
            }
            loadingDialog.setCanceledOnTouchOutside(false);
            // Back and outside touches cannot close it; only dismissLoadingDialog or onDestroy do.
            loadingDialog.setCancelable(false);

            Window window = loadingDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // A dim amount of 0 leaves the screen behind the dialog undimmed.
            lp.dimAmount = 0.0f;
            window.setAttributes(lp);
            loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            loadingDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(String message) {
        // Relies on the activity field, which is assigned only in onCreate.
        UIHelper.shortToast(activity, message);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field makes the next showLoadingDialog build a new Dialog.
            loadingDialog = null;
        }
    }
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		activity = this;
        destroyed = false;
        MyApplication.instance.addActivity(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
        // Set before teardown, so isDestroyed already reports true while dialogs close and the
        // activity unregisters.
        destroyed = true;
        dismissProgressDialog();
        dismissLoadingDialog();
        MyApplication.instance.removeActivity(this);
		super.onDestroy();
	}

    @Override
    public boolean isDestroyed() {
        // The platform isDestroyed exists only from API 17, so older devices rely on the flag
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return destroyed || super.isDestroyed();
        }
        return destroyed;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
	@Override
	public Resources getResources() {
		Resources res = super.getResources();

		// Every resource lookup resets the configuration to defaults, for example a font scale of
		// 1.0, so the system font-size setting does not scale this app's text.
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}
}
