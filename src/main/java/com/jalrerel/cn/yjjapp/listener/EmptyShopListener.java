/*
 * No-op ShopListener whose three callbacks do nothing.
 */
package com.jalrerel.cn.yjjapp.listener;

import com.jalrerel.cn.yjjapp.callback.ShopListener;
import com.jalrerel.cn.yjjapp.data.GoodsInfo;
import com.jalrerel.cn.yjjapp.data.MenuInfo;

import java.util.List;

/**
 * Subclass this and override only the callbacks you need; the others stay as empty methods.
 */
public class EmptyShopListener implements ShopListener {
	@Override
	public void onMenuSelected(int menuType, MenuInfo menuInfo) {
	}

	@Override
	public void onGoodsLoaded(List<GoodsInfo> list) {
	}

	@Override
	public void onAllCheckedChanged(boolean allChecked) {
	}
}
