/*
 * Callback for shop screens that reports a menu selection with its type and MenuInfo, a loaded
 * list of goods, and a change in the all-checked state.
 */
package com.jalrerel.cn.yjjapp.callback;

import com.jalrerel.cn.yjjapp.data.GoodsInfo;
import com.jalrerel.cn.yjjapp.data.MenuInfo;

import java.util.List;

public interface ShopListener {
	void onMenuSelected(int menuType, MenuInfo menuInfo);

	void onGoodsLoaded(List<GoodsInfo> list);

	void onAllCheckedChanged(boolean allChecked);
}
