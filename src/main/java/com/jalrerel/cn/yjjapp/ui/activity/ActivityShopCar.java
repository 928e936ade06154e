/*
 * Shows the cart rows stored through MenuDbHelper, with a select-all box, a total price line and
 * an empty-state view. onResume reloads the rows from the database each time the screen returns
 * and builds a fresh ShopCarGoodsAdapter, so rows added on the product screen appear without a
 * restart. Selection changes reach the activity through ShopCarSelectionCallback and
 * ShopCarSelectAllListener. cartList, optionsLayout and emptyView are switched together, so either
 * the list with its options or the empty view is visible.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.data.GoodsInfo;
import com.jalrerel.cn.yjjapp.db.MenuDbHelper;
import com.jalrerel.cn.yjjapp.ui.adapter.ShopCarGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivityShopCar extends AActivityBase implements View.OnClickListener {

	private ImageButton backButton;
	
	private ListView cartList;
	
	private TextView titleText;
	
	private LinearLayout optionsLayout;
	
	private Button viewDetailButton;
	
	private MenuDbHelper cartDao;
	
	ShopCarGoodsAdapter cartAdapter;
	
	CheckBox selectAllCheck;
	
	private Button confirmButton;
	
	private RelativeLayout emptyView;
	
	private boolean checkable = true;
	
	private List<GoodsInfo> cartItems = new ArrayList<GoodsInfo>();

	private boolean refreshNeeded = false;
	
	/**
	 * Starts at 0, so the label first reads "￥0".
	 */
	int totalPrice = 0;
	TextView totalPriceText;

	String currencySymbol = "￥";

	private void initViews() {
		emptyView = (RelativeLayout) findView(R.id.car_null_view);
		confirmButton = (Button) findView(R.id.shopcar_btn_ok);
		totalPriceText = (TextView) findView(R.id.shopcar_price_textview);
		totalPriceText.setText(currencySymbol+totalPrice);
		cartList = (ListView) findViewById(R.id.shopcar_list);
		selectAllCheck = (CheckBox) findViewById(R.id.shopcar_checall);

		titleText = (TextView) findViewById(R.id.title_text);
		optionsLayout = (LinearLayout) findViewById(R.id.shopcar_optionsview);

		titleText.setText("购物车");

		backButton = (ImageButton) findViewById(R.id.title_btn_back);
		backButton.setVisibility(View.VISIBLE);
		
		viewDetailButton = (Button) findViewById(R.id.shopcar_btn_viewdedail);
		viewDetailButton.setOnClickListener(this);

		backButton.setOnClickListener(this);


		// Select-all handling is delegated to a listener holding this activity.
		selectAllCheck.setOnClickListener(new ShopCarSelectAllListener(ActivityShopCar.this));
	}

	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		// This button removes the rows selected in the adapter and then takes the adapter's
		// remaining list as cartItems. When none remain, the empty view replaces the list and
		// options. The cartItems check also means cartAdapter was created by onResume.
		case R.id.shopcar_btn_viewdedail:
			if(cartItems!=null && cartItems.size()>0) {
				cartAdapter.deleteSelected();
				cartItems = cartAdapter.getGoodsInfos();
				if(cartAdapter.getCount() == 0) {
					cartList.setVisibility(View.GONE);
					optionsLayout.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.title_btn_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopcar);
		// Each cart screen opens its own helper instance.
		cartDao = new MenuDbHelper(ActivityShopCar.this);
		initViews();
		setupStatusBar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first after onCreate, so the rows always come fresh
		// from the database.
		cartItems = cartDao.getAllCartItems();
		if(cartItems!=null && cartItems.size()>0) {
			// A new adapter is built on each resume that finds rows; when none are found, no
			// adapter is set and only the empty view shows.
			cartAdapter = new ShopCarGoodsAdapter(ActivityShopCar.this, new ShopCarSelectionCallback(ActivityShopCar.this));
			cartAdapter.setGoodsInfos(cartItems);
			cartList.setVisibility(View.VISIBLE);
			cartList.setAdapter(cartAdapter);
			optionsLayout.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			cartList.setVisibility(View.GONE);
			optionsLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

}
