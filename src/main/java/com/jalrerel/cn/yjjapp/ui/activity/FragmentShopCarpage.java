/*
 * Shows the shopping cart page. Cart items are read from the shared database helper and bound to a
 * ShopCarGoodsAdapter, and the page switches between the list with its options bar and an
 * empty-cart view. onCreateView inflates the layout and calls onInit, which finds the views, sets
 * the listeners and does a first load. onResume reloads the items each time with a new adapter.
 * onPause resets the select-all box and the price label to zero and shows the empty view, so the
 * list only comes back on the next onResume.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.MyApplication;
import com.jalrerel.cn.yjjapp.data.GoodsInfo;
import com.jalrerel.cn.yjjapp.db.MenuDbHelper;
import com.jalrerel.cn.yjjapp.ui.adapter.ShopCarGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车碎片
 */
public class FragmentShopCarpage extends BaseFragment  implements View.OnClickListener
{
	CheckBox checkAll;
	int totalPrice = 0;
	private LinearLayout optionsView;
	private RelativeLayout emptyView;
	private ListView listView;
	private Activity activity;
	String currencySymbol = "¥";
	private TextView titleText;
	private Button detailButton, okButton;
	 TextView priceTextView;
	private boolean firstTime = true;
	private MenuDbHelper goodsManager;
	 ShopCarGoodsAdapter cartAdapter;
	private List<GoodsInfo> goodsList = new ArrayList<GoodsInfo>();

	/**
	 * Runs from onCreateView right after rootView is inflated, so the views it looks up already
	 * exist.
	 */
	@Override
	protected void onInit()
	{
		emptyView = (RelativeLayout) findView(R.id.car_null_view);
		okButton = (Button) findView(R.id.shopcar_btn_ok);
		priceTextView = (TextView) findView(R.id.shopcar_price_textview);
		// The label is currencySymbol followed by totalPrice, so with the starting value 0 it
		// reads "¥0".
		priceTextView.setText(currencySymbol + totalPrice);
		// Must be set before getAllCartItems below, and onResume reuses it for every reload.
		goodsManager = MyApplication.instance.getDbHelper();
		listView = (ListView) findView(R.id.shopcar_list);
		checkAll = (CheckBox) findView(R.id.shopcar_checall);
		titleText = (TextView) findView(R.id.title_text);
		detailButton = (Button) findView(R.id.shopcar_btn_viewdedail);
		optionsView = (LinearLayout) findView(R.id.shopcar_optionsview);
		
		titleText.setText("购物车");
		detailButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		checkAll.setOnClickListener(new SelectAllClickListener(this));
		// A null or empty result takes the else branch, which shows only the empty view and never
		// creates an adapter.
		goodsList = goodsManager.getAllCartItems();
		if (goodsList != null && goodsList.size() > 0)
		{
			cartAdapter =   new ShopCarGoodsAdapter(getActivity(),new CartSummaryListener(this));
			cartAdapter.setGoodsInfos(goodsList);
			listView.setVisibility(View.VISIBLE);
			listView.setAdapter(cartAdapter);
			optionsView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else
		{
			listView.setVisibility(View.GONE);
			optionsView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAttach(Activity activity)
	{
		this.activity = activity;
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.shopcar_btn_viewdedail:
				// cartAdapter is only assigned when a non-empty list was loaded, so this guard
				// keeps the delete from running while no adapter exists.
				if (goodsList != null && goodsList.size() > 0)
				{
					cartAdapter.deleteSelected();
					// goodsList is taken back from the adapter so that later checks see the list
					// as it is after the deletion.
					goodsList = cartAdapter.getGoodsInfos();
					// Once the last item is removed, the page switches to the same empty state as
					// a load that found no items.
					if (cartAdapter.getCount() == 0)
					{
						listView.setVisibility(View.GONE);
						optionsView.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
					}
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
		// onInit runs after this call because it needs rootView.
		rootView = inflater.inflate(R.layout.fragment_shopcar, null);
		onInit();
		adjustStatusBar(getActivity());
		return rootView;
	}

	@Override
	public void onDetach()
	{
		activity = null;
		super.onDetach();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// The selection and the total are cleared each time the page leaves the screen, so the
		// price label reads "¥0" again.
		checkAll.setChecked(false);
		totalPrice = 0;
		priceTextView.setText(currencySymbol+totalPrice);
		listView.setVisibility(View.GONE);
		optionsView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Items are read again on every resume, so the list shows the cart table as it is now, not
		// as it was at creation.
		goodsList = goodsManager.getAllCartItems();
		if (goodsList != null && goodsList.size() > 0)
		{
			cartAdapter =   new ShopCarGoodsAdapter(getActivity(),new CartSummaryListener(this));
			cartAdapter.setGoodsInfos(goodsList);
			listView.setVisibility(View.VISIBLE); 
			listView.setAdapter(cartAdapter);
			optionsView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else
		{
			listView.setVisibility(View.GONE);
			optionsView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}
}
