/*
 * Full-screen pager of product images that can switch back to ActivityProDedail. Its static launch
 * does not open this class but ImagePagerActivity, for request code 10010, with the list under
 * "infos" and the start page under "pagerPosition". When this class itself runs, loadImages builds
 * one FragmentBrandContent per product from the "prodata" and "index" extras. initData attaches
 * them to the pager, and refresh reopens the product screen at the current page and finishes.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.MyApplication;
import com.jalrerel.cn.yjjapp.data.Loginfo;
import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityViewProDetail extends BaseFragmentActivity implements Refreshable
{
	private ViewPager viewPager;
	private int startIndex = 0;

	List<Fragment> pages = new ArrayList<Fragment>();
	private List<MenuInfo> menuList = new ArrayList<MenuInfo>();

	public static void launch(Activity activity, List<MenuInfo> datas,
			int index)
	{
		MenuInfo info = new MenuInfo();
		info.setList(datas);
		Intent intent = new Intent(activity, ImagePagerActivity.class);
		intent.putExtra("infos", info);
		intent.putExtra("pagerPosition", index);
		activity.startActivityForResult(intent, 10010);
	}

	/**
	 * Remote image URLs use the login info's image server, and a new Loginfo is used when
	 * getLoginInfo returns null. Entries marked "true" load remotely with mode 100; all others
	 * load the local file with mode 101.
	 */
	private void loadImages()
	{
		if (null != getIntent())
		{
			menuList = ((MenuInfo) getIntent().getSerializableExtra("prodata"))
					.getList();
			startIndex = getIntent().getIntExtra("index", 0);
		}
		Loginfo info = new Loginfo();
		if(MyApplication.instance.getLoginInfo()!=null) {
			info = MyApplication.instance.getLoginInfo();
		}
		if(menuList!=null && menuList.size()>0) {
			for(int i=0;i<menuList.size();i++) {
				if(menuList.get(i).getImageUpdated().equals("true")) {
					pages.add(new FragmentBrandContent(info.getImageServer() + menuList.get(i).getImage(),
							100,true).setListener(this));
				} else {
					pages.add(new FragmentBrandContent(FileUtil.IMGFILE+"/"+menuList.get(i).getFile_path(),
							101,true).setListener(this));
				}
			}
		}
	}

	@Override
	public void refresh() {
		// Passes the page shown now, so the product screen opens where the viewer stopped, and
		// this screen is then closed.
		ActivityProDedail.launch(ActivityViewProDetail.this,menuList,viewPager.getCurrentItem());
		finish();
	}

	@Override
	protected void initData()
	{
		// Registers this screen with the application's activity list.
		MyApplication.instance.addActivity(ActivityViewProDetail.this);
		viewPager = (ViewPager) findViewById(R.id.viewdetail_pager);
		loadImages();

		ViewProDetailPagerAdapter pagerAdapter = new ViewProDetailPagerAdapter(
				ActivityViewProDetail.this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// A start index at or beyond the page count is not passed on, and the pager stays on page
		// 0.
		if (startIndex < pages.size())
		{
			viewPager.setCurrentItem(startIndex);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data)
	{
		// Only a RESULT_OK for 10010 moves the pager, to the "index" the returning screen reports,
		// defaulting to 0.
		if (resultCode == RESULT_OK)
		{
			if (requestCode == 10010)
			{
				int position = data.getIntExtra("index", 0);
				viewPager.setCurrentItem(position);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Full-screen flags are set before the layout is inflated.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_viewprodetail);
		// initData runs after setContentView, because it looks up the pager in that layout.
		initData();
		setupStatusBarPadding();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

}
