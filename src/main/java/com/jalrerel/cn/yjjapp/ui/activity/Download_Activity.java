/*
 * Screen that checks for product data updates and runs the download, letting the user start,
 * pause, resume or abandon it. onCreate shows a loading dialog and starts DownloadStartRunnable on
 * a background thread. checkUpdate asks the service for products changed since the stored update
 * time, or sends -600 to the handler when offline. The pause button drives a flow kept in the
 * updating and paused flags: the first press starts updateTask on a new thread, and later presses
 * cancel the current URL in DLManager or resume. The back button and the back key share one exit
 * rule that asks for confirmation while a download is running.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.aigestudio.downloader.bizs.DLManager;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.MyApplication;
import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.data.VoidInfo;
import com.jalrerel.cn.yjjapp.db.MenuDbHelper;
import com.jalrerel.cn.yjjapp.http.service.ServiceImp;
import com.jalrerel.cn.yjjapp.ui.dialog.ConfirmDialog;
import com.jalrerel.cn.yjjapp.util.AppUtil;
import com.jalrerel.cn.yjjapp.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class Download_Activity extends AActivityBase implements
		View.OnClickListener {
	private String imageKey = "imgkey";

	/**
	 * Set from the "isaut" extra on create, and forced to true when the user presses the button
	 * before any update request has been sent.
	 */
	boolean autoUpdate = false;
	// 下载部分

	private boolean exitPending = false;// 下载进程语句等待确认

	LinearLayout downloadLayout;
	ProgressBar progressBar;
	TextView progressText;
	/**
	 * Primary URLs come before secondary ones; the progress total shown is the sum of both sizes.
	 */
	List<String> primaryUrls = new ArrayList<String>();
	List<String> secondaryUrls = new ArrayList<String>();

	boolean restartFlag = true;// 是否重新启动
	TextView statusText;
	TextView tipText;
	int primaryIndex = 0;// 通过这个来判断分类下载循环到哪个地方
	int secondaryIndex = 0;// 参考上一个
	int failedCount = 0;// 计数
	Button pauseButton;
	private Button backButton;
	private ConfirmDialog confirmDialog;
	boolean hasData = false;
	boolean downloadRunning = true;// 用户确认退出下载后为false

	private ImageView downloadImage;

	private List<MenuInfo> menuCache = new ArrayList<MenuInfo>();
	private List<VoidInfo> voidCache = new ArrayList<VoidInfo>();
	MenuDbHelper dataRepository;
	List<MenuInfo> menuList;
	List<VoidInfo> voidList;
	boolean updateRequested = false;

	/**
	 * Started on a fresh thread each time the pause button begins an update.
	 */
	Runnable updateTask = new DownloadLoopRunnable(this);// 下载循环

	Handler handler = new DownloadHandler(this);

	boolean updating = false;// 标志位控制什么时候返回键退出
	boolean paused = false;// 标志位控制什么时候返回键退出

	/**
	 * Needs a logged-in token; the callback is built with the same updateTime that was sent.
	 */
	private void requestProductUpdate(String updateTime){
		String token = MyApplication.instance.getLoginInfo()
				.getToken();
		ServiceImp.getupdateproduct(token,
				updateTime, new DownloadCallback(
						this,updateTime));
	}
	/**
	 * updateRequested is set only when a request is actually sent, so until then the pause button
	 * starts a new check instead of the download.
	 */
	final void checkUpdate(){
		dataRepository = MyApplication.instance.getDbHelper();
		if (AppUtil.NetworkAvailable(this)) {
			String updateTime = MyApplication.instance.getUpdateTime();
			requestProductUpdate(updateTime);
			updateRequested = true;
		}else//没有连接网络
			handler.sendEmptyMessage(-600);
	}
	private void initViews() {
		downloadLayout = (LinearLayout) findView(R.id.dow_lin);
		progressBar = (ProgressBar) findView(R.id.progressBar);
		pauseButton = (Button) findView(R.id.downlaodpage_btn_pause);
		pauseButton.setOnClickListener(this);
		progressText = (TextView) findView(R.id.downlaodpage_text_downlaodinfo);
		backButton = (Button) findView(R.id.downlaodpage_btn_back);
		backButton.setOnClickListener(this);
		statusText = (TextView) findView(R.id.dow_img_text);
		tipText = (TextView) findView(R.id.dow_wxts);
		downloadImage = (ImageView) findView(R.id.image_download);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.downlaodpage_btn_pause:// 开始更新
			// No update running yet: network is required, then the button either starts the
			// download, if a request was already made, or starts a check.
			if (!updating){
				if (AppUtil.NetworkAvailable(this)){
					if (updateRequested) {
						if (FileUtil.isSDCardExist()){
							tipText.setVisibility(View.GONE);
							statusText.setVisibility(View.VISIBLE);
							statusText
									.setText("数据正在更新 喝杯咖啡休息一下");
							// The total is secondary plus primary counts, e.g. 3 primary and 2
							// secondary URLs give "更新进度：0/5".
							progressText.setText("更新进度：0/"
									+ String
											.valueOf(secondaryUrls.size()
													+ primaryUrls
															.size()));
							pauseButton.setText("暂停");
							updating = true;// 停止执行返回键关闭事件，否则数组长度为0的时候会出错
							// Runs the download loop off the UI thread; because updating is now
							// true, the next press goes to the pause branch.
							new Thread(updateTask).start();
						} else
							Toast.makeText(this,
									"请插入SD卡", Toast.LENGTH_SHORT)
									.show();
					}else{
						showLoadingDialog(this, "检测更新中，请稍后");
						// Marks this as an automatic update before starting the same start
						// runnable that onCreate uses.
						autoUpdate = true;
						new Thread(new DownloadStartRunnable(this)).start();
					}
				}else
					Toast.makeText(this,
						"没有网络连接", Toast.LENGTH_SHORT)
						.show();
					
			} else if (!paused) {
				Log.e("暂定的位置", "" + primaryIndex);
				// An index at or past primaryUrls.size() means the primary list is done, e.g. with
				// 4 primary URLs an index of 4 cancels secondaryUrls.get(secondaryIndex).
				if (primaryIndex >= primaryUrls.size()) {// 当前为二级分类
					Log.e("ss", "" + secondaryIndex);
					DLManager.getInstance(this).dlCancel(
							secondaryUrls.get(secondaryIndex));
				} else {
					DLManager.getInstance(this).dlCancel(
							primaryUrls.get(primaryIndex));
				}
				pauseButton.setText("继续更新");
				statusText.setText("更新已经暂停");
				paused = true;
				restartFlag = true;// 恢复，重新启动
			} else {
				pauseButton.setText("暂停");
				statusText.setText("数据正在更新 喝杯咖啡休息一下");
				// Resuming only flips the flags and texts; no DLManager call is made here.
				paused = false;
				restartFlag = true;
			}
			break;
		case R.id.downlaodpage_btn_back:// 返回
			if (!updating || paused) {// 不在下载中
				finish();

			} else {// 按返回键退出时让用户确认是否退出
				exitPending = true;
				// The activity is passed as the dialog's click listener, so the dialog buttons
				// arrive in this onClick under the active_dilog ids below.
				confirmDialog = new ConfirmDialog(this,
						"你确定要退出更新吗?", this);
				confirmDialog.showWithAnimation();
			}

			break;

		case R.id.active_dilog_btn_cancel:
			confirmDialog.dismiss();
			// With exitPending cleared, a later confirm click only dismisses the dialog.
			exitPending = false;
			break;
		case R.id.active_dilog_btn_confirm:
			confirmDialog.dismiss();
			// Only a confirm that follows an exit request cancels the active URL the same way as
			// pause, records in downloadRunning that the user quit, and closes the screen.
			if (exitPending) {
				if (primaryIndex >= primaryUrls.size()) {// 当前为二级分类
					DLManager.getInstance(this).dlCancel(
							secondaryUrls.get(secondaryIndex));
				} else {
					DLManager.getInstance(this).dlCancel(
							primaryUrls.get(primaryIndex));
				}
				downloadRunning = false;
				finish();
			}

			break;
		}
	}

	/** 创建界面 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_download);
		initViews();
		showLoadingDialog(this,"加载中，请稍后");
		// The "isaut" extra defaults to false when the launching intent does not set it.
		autoUpdate = getIntent().getBooleanExtra("isaut", false);
		// The start runnable runs off the UI thread while the loading dialog is showing.
		new Thread(new DownloadStartRunnable(this)).start();
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!updating || paused) {// 不在下载中
				finish();
			} else {// 按返回键退出时让用户确认是否退出
				exitPending = true;
				confirmDialog = new ConfirmDialog(this,
						"你确定要退出更新吗?", this);
				confirmDialog.showWithAnimation();
			}
			// Consuming the back key stops the default finish, so a running download can only be
			// left through the confirm dialog.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


}
