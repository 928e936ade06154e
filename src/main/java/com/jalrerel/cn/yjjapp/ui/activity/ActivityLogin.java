/*
 * Login screen that checks the input and then either logs in online or, when offline, checks it
 * against a saved login. Online login goes through ServiceImp.login with a LoginResultCallback. If
 * offline with a saved login, the input must match the saved credentials before MainActivity
 * opens. initViews prefills the fields from the stored Loginfo and clears needsRemoteLogin, which
 * gotoMain passes on as the application's firstLogin flag. Callbacks and LoginHandler reach back
 * through the package-private storeLoginInfo, updateProducts, loadMenu and gotoMain.
 * updateProducts and loadMenu post negative codes to the handler when no login info is held.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.MyApplication;
import com.jalrerel.cn.yjjapp.data.Loginfo;
import com.jalrerel.cn.yjjapp.db.MenuDbHelper;
import com.jalrerel.cn.yjjapp.http.service.ServiceImp;
import com.jalrerel.cn.yjjapp.util.AppUtil;
import com.jalrerel.cn.yjjapp.util.StringUtils;

public class ActivityLogin extends AActivityBase implements View.OnClickListener {

	private EditText usernameInput, passwordInput;
	private Button loginButton;
	private TextView registerLink;
	MenuDbHelper dataManager;

	private void saveLoginInfo(Loginfo loginInfo) {
		MyApplication.instance.setLoginInfo(loginInfo);
	}

	// 供回调类保存登录信息
	static void storeLoginInfo(ActivityLogin login, Loginfo loginInfo) {
		login.saveLoginInfo(loginInfo);
	}

	private void loginRemote(String username, String password) {
		// The callback receives the entered username and password along with the activity.
		ServiceImp.login(username, password, AppUtil.getReqDeviceId(this), new LoginResultCallback(this, username, password));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initViews();
	}

	private void initViews() {
		loginButton = (Button) findViewById(R.id.btn_confirm_login);
		usernameInput = (EditText) findViewById(R.id.edit_username);
		passwordInput = (EditText) findViewById(R.id.edit_password);
		registerLink = (TextView) findView(R.id.login_register_but);
		// The fields are prefilled only when the saved username and password are both non-empty,
		// but needsRemoteLogin is cleared whenever any saved login exists.
		if (MyApplication.instance.getLoginInfo() != null) {
			loginInfo = MyApplication.instance.getLoginInfo();
			if (!TextUtils.isEmpty(loginInfo.getPassword())
					&& !TextUtils.isEmpty(loginInfo.getUsername())) {
				usernameInput.setText(loginInfo.getUsername());
				passwordInput.setText(loginInfo.getPassword());
			}

			needsRemoteLogin = false;
		}
		loginButton.setOnClickListener(this);
		registerLink.setOnClickListener(this);

		dataManager = new MenuDbHelper(this);
	}

	String username, password;

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm_login:
			username = usernameInput.getText().toString();
			password = passwordInput.getText().toString();
			if (TextUtils.isEmpty(username)) {
				showToast("请输入用户名");
				return;
			}
			if (TextUtils.isEmpty(password)) {
				showToast("请输入密码");
				return;
			}
			// Both branches log in remotely when the network is up; they differ only offline.
			// Without a saved login, an offline attempt only shows the no-network toast.
			if (needsRemoteLogin) {
				if (AppUtil.NetworkAvailable(activity)) {
					showLoadingDialog(this, "登录中，请稍后");
					loginRemote(username, password);
				} else {
					showNoNetworkToast(activity);
				}
			} else {
				if (AppUtil.NetworkAvailable(activity)) {
					showLoadingDialog(this, "登录中，请稍后");
					loginRemote(username, password);
				} else {
					// The offline check needs an exact, case-sensitive match of the username first
					// and then the password.
					if (!username.equals(loginInfo.getUsername())){
						showToast("本地无该用户信息请联网登录");
						return;
					}
					if (!password.equals(loginInfo.getPassword())){
						showToast("密码输入错误");
						return;
					}
					// needsRemoteLogin is false here, so gotoMain sets firstLogin to false.
					gotoMain();
				}
			}
			break;
		case R.id.login_register_but:
			startActivity(new Intent(this,Register_Activity.class));
			break;
		default:
			break;
		}
	}

	Handler handler = new LoginHandler(this);

	String localUpdateTime = "";
	/**
	 * Stays true until initViews finds a saved login.
	 */
	boolean needsRemoteLogin = true;

	final void updateProducts(String updateTime) {
		if (loginInfo == null) {
			// With no login info, the message code depends only on whether updateTime is empty:
			// -102 when it is, -200 otherwise.
			if (StringUtils.isEmpty(updateTime)) {
				handler.sendEmptyMessage(-102);
			} else {
				handler.sendEmptyMessage(-200);
			}
		} else {
			ServiceImp.getupdateproduct(loginInfo.getToken(), updateTime,
					new LoginCallback(this, updateTime));
		}
	}

	Loginfo loginInfo;

	final void gotoMain() {
		MyApplication.instance.firstLogin = needsRemoteLogin;
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		// Finishing removes the login screen from the back stack.
		finish();
	}

	final void loadMenu() {
		if (loginInfo == null) {
			handler.sendEmptyMessage(-101);
		} else {
			ServiceImp.getmenu(loginInfo.getToken(), new MenuCallback(this));
		}
	}
}
