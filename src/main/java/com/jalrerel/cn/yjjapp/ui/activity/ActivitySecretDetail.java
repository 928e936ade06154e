/*
 * Shows product details for the list handed over by launchForResult, using the cart layout with
 * its bottom options hidden and a GoodsDetailAdapter. The screen is started with request code
 * 10012. Both the title back button and the hardware back key set RESULT_OK before finishing, so
 * the caller's onActivityResult sees success on every back exit. The home button opens
 * MainActivity without finishing or setting a result.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.ui.adapter.GoodsDetailAdapter;

import java.util.List;

public class ActivitySecretDetail extends AActivityBase implements View.OnClickListener {

	private ListView listView;
	
	private TextView titleText;
	
	private ImageButton backButton;
	private ImageButton optionButton;
	
	private View optionsView;

	private GoodsDetailAdapter detailAdapter;
	
	private int[] secData;
	private List<MenuInfo> menuList;
	
	public static void launchForResult(Activity activity, List<MenuInfo> infos){
		// 启动当前Activity
		Intent intent = new Intent(activity, ActivitySecretDetail.class);
		MenuInfo info = new MenuInfo();
		info.setList(infos);
		intent.putExtra("menudata", info);
		// 10012 is the code ActivityProDedail.onActivityResult matches in order to reload its
		// products.
		activity.startActivityForResult(intent, 10012);
	}
	
	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_text);
		optionsView = findViewById(R.id.shopcar_optionsview);
		optionButton = (ImageButton) findViewById(R.id.title_btn_option);
		listView = (ListView) findViewById(R.id.shopcar_list);
		backButton = (ImageButton) findViewById(R.id.title_btn_back);
		titleText.setText("商品详情");
		backButton.setVisibility(View.VISIBLE);
		optionButton.setVisibility(View.VISIBLE);
		optionButton.setImageResource(R.drawable.home_img);
		backButton.setOnClickListener(this);
		optionButton.setOnClickListener(this);
		optionsView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		detailAdapter = new GoodsDetailAdapter(ActivitySecretDetail.this);
		// With a null list the adapter gets no data and the list shows empty.
		if(null!=menuList)
			detailAdapter.setMenuInfos(menuList);
		listView.setAdapter(detailAdapter);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.title_btn_back:
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.title_btn_option:
			startActivity(new Intent(this, MainActivity.class));
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopcar);
		if(null!=getIntent()) {
			secData = getIntent().getIntArrayExtra("secdata");
			// The "menudata" extra must be present; otherwise getList is called on null.
			menuList = ((MenuInfo) getIntent().getSerializableExtra("menudata")).getList();
		}
		initViews();
		setupStatusBar();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and returns true after setting RESULT_OK; every other key goes to the
		// default handling.
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			setResult(RESULT_OK);
			finish();
			handled = true;
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}
}
