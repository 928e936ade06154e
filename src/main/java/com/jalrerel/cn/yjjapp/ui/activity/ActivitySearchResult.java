/*
 * Lists the products passed in by launch under the title "搜索结果", reusing the cart layout and
 * ShopCarAdapter. Row taps are handled by SearchResultItemClickListener and the back button by
 * SearchResultCloseListener, each of which is given this activity.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.ui.adapter.ShopCarAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivitySearchResult  extends AActivityBase {

	/**
	 * 列表
	 */
	private ListView resultList;

	private TextView titleText;
	
	private ImageButton backButton;
	
	private ImageButton optionButton;
	
	List<MenuInfo> results = new ArrayList<MenuInfo>();

	private ShopCarAdapter resultAdapter;
	
	/**
	 * The list travels as a Serializable MenuInfo under "extralist", which initViews unwraps.
	 */
	public static void launch(Context context, List<MenuInfo> datas){
		Intent intent = new Intent(context,ActivitySearchResult.class);
		MenuInfo info = new MenuInfo();
		info.setList(datas);
		intent.putExtra("extralist", info);
		context.startActivity(intent);
	}
	
	private void initViews() {
		resultAdapter = new ShopCarAdapter(ActivitySearchResult.this);
		resultList = (ListView) findView(R.id.shopcar_list);
		resultList.setVisibility(View.VISIBLE);
		
		titleText = (TextView) findView(R.id.title_text);
		backButton = (ImageButton) findView(R.id.title_btn_back);
		backButton.setVisibility(View.VISIBLE);
		
		optionButton = (ImageButton) findView(R.id.title_btn_option);
		titleText.setText("搜索结果");
		
		// The "extralist" extra must be present; without it info is null and getList throws.
		if(null!=getIntent()) {
			MenuInfo info = (MenuInfo) getIntent().getSerializableExtra("extralist");
			results = info.getList();
			resultAdapter.setMenuInfos(results);
		}
		resultList.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(new SearchResultItemClickListener(this));

		backButton.setOnClickListener(new SearchResultCloseListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopcar);
		initViews();
		// Status bar setup runs after initViews has found and wired the views.
		setupStatusBar();
	}


}
