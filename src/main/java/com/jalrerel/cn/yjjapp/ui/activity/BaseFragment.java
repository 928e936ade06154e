/*
 * Base fragment that gives subclasses typed view lookup inside rootView, a status-bar spacer, a
 * lazily created progress dialog and a keyboard-hiding helper. Subclasses must set rootView before
 * calling findView or adjustStatusBar, and hostActivity before showProgress.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.util.AppUtil;

public class BaseFragment extends Fragment
{
	protected View rootView;
	private ProgressDialog progressDialog;
	protected Activity hostActivity;
	private InputMethodManager inputMethodManager;

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int resId)
	{
		// The cast is unchecked: if the caller's expected type does not match the view, a
		// ClassCastException is raised at the caller's assignment.
		return (T) rootView.findViewById(resId);
	}


	protected void onInit()
	{}

	protected void adjustStatusBar(Context ctx)
	{
		// From KitKat on, the title_view_h spacer is sized to the status bar height and shown; on
		// older versions it is left as laid out.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			LinearLayout view = findView(R.id.title_view_h);
			view.getLayoutParams().height = AppUtil.getStatusBarHeight(ctx);
			view.setVisibility(View.VISIBLE);
		}
	}

	public void showProgress(String msg, boolean cancelable)
	{
		// A null or empty message does nothing. The dialog is created once and reused, and each
		// call updates its message and cancelable flag.
		if (!TextUtils.isEmpty(msg))
		{
			if (progressDialog == null)
			{
				// The Holo light theme constant exists only from Honeycomb on, so older versions
				// use the default dialog.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					progressDialog = new ProgressDialog(hostActivity, ProgressDialog.THEME_HOLO_LIGHT);
				else
					progressDialog = new ProgressDialog(hostActivity);
				progressDialog.setCanceledOnTouchOutside(false);
			}
			progressDialog.setMessage(msg);
			progressDialog.setCancelable(cancelable);
			progressDialog.show();
		}
	}

	public void dismissProgress()
	{
		// Dismisses only a dialog that exists and is showing, so extra calls are harmless.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

    /**
     * 隐藏键盘
     * */
    protected void hideKeyboard() {
        // peekDecorView returns null when the window has no decor view yet, and in that case
        // nothing is hidden.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
