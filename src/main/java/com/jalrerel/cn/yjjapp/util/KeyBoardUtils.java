/*
 * Static helpers that show or hide the soft keyboard for a given EditText. Both methods get the
 * InputMethodManager from the supplied Context.
 */
package com.jalrerel.cn.yjjapp.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 开启和关闭键盘工具类
 * 
 * 
 */
public class KeyBoardUtils {
	/**
	 * 打开软键盘
	 * 
	 * @param mEditText
	 *            输入框
	 * @param mContext
	 *            上下文
	 */
	public static void openKeybord(EditText mEditText, Context mContext) {
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Requests the keyboard for this EditText with SHOW_FORCED, then also calls
		// toggleSoftInput with SHOW_FORCED and HIDE_IMPLICIT_ONLY.
		imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
				InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	/**
	 * 关闭软键盘
	 * 
	 * @param mEditText
	 *            输入框
	 * @param mContext
	 *            上下文
	 */
	public static void closeKeybord(EditText mEditText, Context mContext) {
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding works through the EditText's window token with flags 0.
		imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
	}
}
