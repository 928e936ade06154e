package com.jalrerel.cn.yjjapp;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.jalrerel.cn.yjjapp.data.Loginfo;
import com.jalrerel.cn.yjjapp.db.MenuDbHelper;
import com.jalrerel.cn.yjjapp.http.MyRestAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application: open screens, the shared database, the saved login and update time, and image
 * loading for the screens.
 */
public class MyApplication extends Application {
	public static MyApplication instance;

	/** Set when login opens the main screen: true after a first (online) login. */
	public boolean firstLogin;
	public boolean loggedIn;
	public boolean dataSynced;

	private final List<Activity> activities = new ArrayList<Activity>();
	private MenuDbHelper dbHelper;
	private Loginfo loginInfo;
	private SharedPreferences prefs;
	private final ExecutorService imageLoader = Executors.newFixedThreadPool(3);
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** The last source asked for each view; touched on the UI thread only. */
	private final Map<ImageView, String> imageRequests = new WeakHashMap<ImageView, String>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		prefs = getSharedPreferences("yjjapp", MODE_PRIVATE);
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** Finishes every open screen. */
	public void exit() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}

	public synchronized MenuDbHelper getDbHelper() {
		if (dbHelper == null) {
			dbHelper = new MenuDbHelper(this);
		}
		return dbHelper;
	}

	/** The saved login, or null before the first login. */
	public Loginfo getLoginInfo() {
		if (loginInfo == null) {
			loginInfo = new Gson().fromJson(prefs.getString("loginInfo", null), Loginfo.class);
		}
		return loginInfo;
	}

	public void setLoginInfo(Loginfo loginInfo) {
		this.loginInfo = loginInfo;
		prefs.edit().putString("loginInfo", new Gson().toJson(loginInfo)).commit();
	}

	public String getSavedToken() {
		return getLoginInfo().getToken();
	}

	/** The server update time of the products stored, "" before the first sync. */
	public String getUpdateTime() {
		return prefs.getString("updateTime", "");
	}

	public void saveUpdateTime(String updateTime) {
		prefs.edit().putString("updateTime", updateTime).commit();
	}

	/** Times come as "yyyy-MM-dd HH:mm:ss", so text order is time order. */
	public boolean isUpToDate(String serverTime) {
		return getUpdateTime().compareTo(serverTime) >= 0;
	}

	public String getVersionName() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** The server root, ending in "/": the system property yjjapp.server or the fixed address. */
	public String getBaseUrl() {
		return MyRestAdapter.SERVER + "/";
	}

	/** The logged-in user's image server; product images are this + MenuInfo.getImage(). */
	public String getImageServer() {
		return getLoginInfo().getImageServer();
	}

	/** Shows the placeholder, then the image at url once it has loaded off the UI thread. */
	public void displayImage(String url, ImageView view, int placeholderRes) {
		loadImage(url, false, view, placeholderRes);
	}

	/** Shows the placeholder, then the image file at path once it has loaded off the UI thread. */
	public void displayLocalImage(String path, ImageView view, int placeholderRes) {
		loadImage(path, true, view, placeholderRes);
	}

	private void loadImage(final String source, final boolean local, final ImageView view, int placeholderRes) {
		view.setImageResource(placeholderRes);
		imageRequests.put(view, source);
		imageLoader.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					if (local) {
						bitmap = BitmapFactory.decodeFile(source);
					} else {
						InputStream in = new URL(source).openStream();
						try {
							bitmap = BitmapFactory.decodeStream(in);
						} finally {
							in.close();
						}
					}
				} catch (IOException e) {
					Log.w("MyApplication", "image not loaded: " + source, e);
				}
				final Bitmap loaded = bitmap;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// A view reused for another image meanwhile keeps that one; an image that
						// arrives after this application was replaced (tests start a new one) is dropped.
						if (loaded != null && instance == MyApplication.this && source.equals(imageRequests.get(view))) {
							view.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}
}
