/*
 * Handles user registration. validateInput copies the four text fields into member strings and
 * checks them. onClick then checks the network, shows a loading dialog and starts a thread with
 * RegisterRunnable. register sends the stored strings through ServiceImp.Register with a
 * RegisterCallback, so validateInput must run before it to fill those strings. The close button
 * finishes the activity.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.http.service.ServiceImp;
import com.jalrerel.cn.yjjapp.util.AppUtil;
import com.jalrerel.cn.yjjapp.util.StringUtils;

/**注册Activity**/
public class Register_Activity extends AActivityBase implements
		View.OnClickListener {

	private Button registerButton, closeButton; 
	private EditText userEdit, passwordEdit, confirmEdit, invitorEdit;
	private String userName = "", password = "", confirmPassword = "",
			invitor = "";

	/** 初始化视图 */
	private void initViews() {
		registerButton = (Button) findView(R.id.register_ok);
		closeButton = (Button) findView(R.id.register_colse); 
		userEdit = (EditText) findView(R.id.register_user);
		passwordEdit = (EditText) findView(R.id.register_password_one);
		confirmEdit = (EditText) findView(R.id.register_password_two);
		invitorEdit = (EditText) findView(R.id.register_invitor);
		registerButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	/** 验证用户名密码 */
	private boolean validateInput() {
		// The checks run in order and stop at the first failure, which shows one toast. For
		// example, user "a", password "x" and confirm "y" fail on the mismatch and return false.
		// The invitor field is never checked, so it may be empty.
		boolean isValid = false;
		userName = userEdit.getText().toString();
		password = passwordEdit.getText().toString();
		confirmPassword = confirmEdit.getText().toString();
		invitor = invitorEdit.getText().toString();
		if (StringUtils.isEmpty(userName))
		{
			Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmpty(password))
		{
			Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
		}
		else if (!password.equals(confirmPassword))
		{
			Toast.makeText(this, "确认密码与密码不同", Toast.LENGTH_SHORT).show();
		}
		else
		{
			isValid = true;
		}
		return isValid;
	}

	/**
	 * Reads the member strings, not the EditTexts, so it sends the values copied at the last
	 * validateInput call.
	 */
	final void register()
	{
		 ServiceImp.Register(userName, password, invitor, new RegisterCallback(this)); 
	}

	@Override
	public void onClick(View v) { 
		switch (v.getId())
		{
			case R.id.register_ok:
				if (validateInput())
				{
					// The network is checked only after validation passes, so invalid input never
					// gets as far as the no-network toast.
					if (AppUtil.NetworkAvailable(this))
					{
						showLoadingDialog(this, "注册中");
						new Thread(new RegisterRunnable(this)).start();
					}
					else{
						Toast.makeText(this, "没有网络连接", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case R.id.register_colse:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout);
		initViews();
	}
}
