/*
 * Shows a short toast with either literal text or a string resource id, in the caller's context.
 */
package com.jalrerel.cn.yjjapp.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具类
 */
public class UIHelper {

	public static void shortToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void shortToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
