/*
 * Shows a password-protected page of menu entries. onCreateView creates only the database helper
 * and the adapter, and onResume calls initViews every time. initViews looks up the views, reloads
 * the mode 105 and mode 106 menu lists and attaches the adapter and the listeners. The menu tabs
 * appear only after the entered text matches the login info's level-2 password, and onPause hides
 * them again, so the password has to be entered after each resume. A tapped item is opened in
 * ActivityProDedail as a one-item list.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.MyApplication;
import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.db.MenuDbHelper;
import com.jalrerel.cn.yjjapp.ui.adapter.ShopCarAdapter;
import com.jalrerel.cn.yjjapp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 扩展菜单碎片
 */
public class FragmenteExtension extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener
{
	ShopCarAdapter menuAdapter;
	List<MenuInfo> menuList = new ArrayList<MenuInfo>();
	private EditText passwordEdit;
	private RelativeLayout extensionView;
	private Button okButton;
	private ListView listView;
	private TextView titleView;
	private RadioGroup radioGroup;
	List<MenuInfo> altMenuList = new ArrayList<MenuInfo>();
	private boolean firstTime = true;
	private MenuDbHelper goodsManager;
	/**
	 * Chooses the list that onItemClick reads. The starting value 1 means altMenuList, which
	 * loadMenus gives to the adapter, and any other value means menuList.
	 */
	int selectedTab = 1;

	private void initViews()
	{
		extensionView = (RelativeLayout) findView(R.id.extension_rela_view);
		passwordEdit = (EditText) findView(R.id.fragment_extension_password_edtext);
		okButton = (Button) findView(R.id.extension_ok_but);
		titleView = (TextView) findView(R.id.extension_title);
		listView = (ListView) findView(R.id.list_products); 
		loadMenus();
		listView.setAdapter(menuAdapter);
		radioGroup = (RadioGroup) findView(R.id.rg);
		radioGroup.setOnCheckedChangeListener(new ExtensionTabListener(this));// 设置Tab点击事件处理
		okButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	/**
	 * Needs goodsManager and menuAdapter, so it only works once onCreateView has run.
	 */
	private void loadMenus()
	{
		menuList = goodsManager.queryMenusByMode(new MenuInfo(), 105);
		altMenuList = goodsManager.queryMenusByMode(new MenuInfo(), 106);
		// The adapter starts on altMenuList, which matches the starting selectedTab of 1.
		menuAdapter.setMenuInfos(altMenuList);
		menuAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.extension_ok_but:
				// Empty text gives a prompt toast and a wrong password gives an error toast. A
				// match clears the field and swaps the title and password panel for the radio
				// group.
				String password = passwordEdit.getText().toString();
				if (!StringUtils.isEmpty(password))
				{
					if (password.equals(MyApplication.instance.getLoginInfo().getL2Password()))
					{
						hideKeyboard();
						passwordEdit.setText("");
						titleView.setVisibility(View.GONE);
						extensionView.setVisibility(View.GONE);
						radioGroup.setVisibility(View.VISIBLE);
					} else
					{
						Toast.makeText(getActivity(), "密码错误",
								Toast.LENGTH_SHORT).show();
					}
				}
				else {
					Toast.makeText(getActivity(), "请输入密码",
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Created here because initViews, called from onResume, uses both the helper and the
		// adapter.
		goodsManager = MyApplication.instance.getDbHelper();
		rootView = inflater.inflate(R.layout.fragment_extension, null);
		menuAdapter =new ShopCarAdapter(getActivity() );
		adjustStatusBar(getActivity());
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// position indexes whichever list selectedTab chooses, so the adapter must be showing that
		// same list. The item goes in a one-element list with index 0, so the detail screen opens
		// on it.
		List<MenuInfo> list = new ArrayList<MenuInfo>();
		if (selectedTab == 1)
			list.add(altMenuList.get(position));
		else
			list.add(menuList.get(position));
		Intent intent = new Intent(getActivity(), ActivityProDedail.class);
		MenuInfo menuInfo = new MenuInfo();
		menuInfo.setList(list);
		intent.putExtra("extra_data", menuInfo);
		intent.putExtra("index", 0);
		startActivity(intent);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		passwordEdit.setText("");
		titleView.setVisibility(View.VISIBLE);
		extensionView.setVisibility(View.VISIBLE);
		radioGroup.setVisibility(View.GONE);
		// rb0 is checked again so that the group starts from that button after the next unlock.
		radioGroup.check(R.id.rb0);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Runs on every resume, so the views are looked up again and both menu lists are reloaded
		// from the database.
		initViews();
	}
}
