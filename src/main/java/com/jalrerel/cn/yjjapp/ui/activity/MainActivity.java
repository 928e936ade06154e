/*
 * Hosts the main screen: a CustomViewPager with four fragments, switched by a RadioGroup, with
 * setScanScroll(false). The tab listener, the page listener and the pager adapter each receive
 * this activity. On first login a ConfirmDialog offers the download screen, and its buttons report
 * to onClick. The back key closes the drawer if drawerOpened is set. Otherwise the first press
 * shows a toast and posts MainActivityResetRunnable, and a pressed-again state exits the app.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.MyApplication;
import com.jalrerel.cn.yjjapp.ui.dialog.ConfirmDialog;
import com.jalrerel.cn.yjjapp.ui.widget.CustomViewPager;
import com.jalrerel.cn.yjjapp.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFragmentActivity implements  View.OnClickListener
{
	private ConfirmDialog activeDialog;
	boolean backPressed=false;
	private boolean drawerOpened = false;
	private DrawerLayout drawerLayout;
	List<Fragment> fragments = new ArrayList<Fragment>();
	 
	private int pendingTab = 0;
	CustomViewPager mainPager;
	private RadioGroup tabGroup;
	private Handler uiHandler = new MainHandler(this);
	 
	/** 设置视图 **/
	private void setupViews()
	{
		mainPager = (CustomViewPager) findViewById(R.id.mainpage_viewpager);
		tabGroup = (RadioGroup) findViewById(R.id.mainpage_group);
		// Added in this order, so each fragment has a fixed index: 0 brand, 1 products, 2
		// extension, 3 cart.
		fragments.add(new FragmentBrand());
		fragments.add(new FragmentProducts());
		fragments.add(new FragmenteExtension());
		fragments.add(new FragmentShopCarpage());
		
		mainPager.setAdapter(new MainPagerAdapter(this,getSupportFragmentManager()));
		mainPager.setScanScroll(false);
		tabGroup.setOnCheckedChangeListener(new MainTabListener(this));
		mainPager.setOnPageChangeListener(new MainPageListener(this));
		 
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// activeDialog is only created on first login, and these are its button ids.
			case R.id.active_dilog_btn_cancel:
				activeDialog.dismiss();
				break;
			case R.id.active_dilog_btn_confirm:
				Intent intent = new Intent(MainActivity.this,Download_Activity.class);
				// "isaut" is set to true so Download_Activity knows it was opened from this
				// prompt.
				intent.putExtra("isaut", true);
				startActivity(intent);
				activeDialog.dismiss();
				break;
			default:
				break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main); 
		MyApplication.instance.addActivity(this);
		
		setupViews();
		if (MyApplication.instance.firstLogin) {
			activeDialog = new ConfirmDialog(this, "首次登录，是否现在下载产品图片和视频？", this);
			activeDialog.showWithAnimation();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (drawerOpened)
			{
				drawerLayout.closeDrawers();
			} else if(backPressed){
				MyApplication.instance.exit();
				finish();
			}
				 
			else  {
				// The first press only sets the flag, shows the toast and posts the runnable to
				// run 2000 ms later. If backPressed is still true at the next press, the app
				// exits.
				backPressed=true;
				UIHelper.shortToast(this, R.string.click_again_exit);
				new Handler().postDelayed(new MainActivityResetRunnable(this),
						2000);
			}
			// The back key is always consumed, so the default handler never finishes the activity.
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
  
}
