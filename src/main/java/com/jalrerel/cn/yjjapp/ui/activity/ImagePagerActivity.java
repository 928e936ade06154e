/*
 * Shows a full-screen pager of images for a MenuInfo list passed in the intent under "infos",
 * starting at "pagerPosition". A PagerPositionListener is given this activity, and
 * onPositionChanged turns pager scrolling on or off. Pressing back returns currentIndex to the
 * caller as "index" with RESULT_OK.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.callback.PositionListener;
import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.photoview.PhotoView;
import com.jalrerel.cn.yjjapp.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerActivity extends Activity implements PositionListener
{
	private MyViewPager pager;
	private ArrayList<String> imageUrls = new ArrayList<String>();
	private List<MenuInfo> menuList = new ArrayList<MenuInfo>();
	private int pagerPosition = 0;
	PhotoView photoView;
	private Bitmap currentBitmap = null;

	@Override
	public void onPositionChanged(int position)
	{
		// Scrolling is allowed only when the reported position is 1. Any other value, 0 for
		// example, calls setNoScroll(true).
		if (position == 1)
		{
			pager.setNoScroll(false);
		} else
		{
			pager.setNoScroll(true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ac_image_pager);
		Intent intent = getIntent();
		// The intent must carry a MenuInfo under "infos", because without it the getList call
		// fails.
		menuList = ((MenuInfo) intent.getSerializableExtra("infos")).getList();
		pagerPosition = intent.getIntExtra("pagerPosition", 0);
		currentIndex = pagerPosition;
		pager = (MyViewPager) findViewById(R.id.pager);
		pager.setNoScroll(false);
		// With a null list, no adapter and no page listener are attached.
		if (menuList != null)
		{
			pager.setAdapter(new ImagePagerAdapter(this, menuList));
			pager.setCurrentItem(pagerPosition);
			pager.setOnPageChangeListener(new PagerPositionListener(this));
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (imageUrls != null)
			imageUrls.clear();
		imageUrls = null;
	}

	private int savedIndex = 0;
	int currentIndex = 0;

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// No instance state is saved.
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key is handled here instead of by the default handler, so the caller gets the
		// index in the result before finish.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent intent = new Intent();
			Log.e("index", "" + currentIndex);
			intent.putExtra("index", currentIndex);
			setResult(RESULT_OK, intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
