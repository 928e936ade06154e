package com.jalrerel.cn.yjjapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 设备与网络工具类
 */
public class AppUtil {

	public static boolean NetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The device id sent to the server as MachineCode. */
	public static String getReqDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	/**
	 * Opens the system share sheet with the title text and the product's image: mode 1 shares the
	 * image file at image, mode 2 the image's address; url is added to the text.
	 */
	public static void showShare(Activity activity, String appName, String title, String image, String url, int mode) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, appName);
		if (mode == 1) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + url);
			intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
					activity.getPackageName() + ".fileprovider", new File(image)));
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + image);
		}
		activity.startActivity(Intent.createChooser(intent, title));
	}
}
