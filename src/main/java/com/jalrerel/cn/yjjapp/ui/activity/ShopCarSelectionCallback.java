/*
 * Keeps the cart screen's total and select-all box in step. onGoodsLoaded rebuilds totalPrice from
 * the checked goods and shows it after the currency symbol. onAllCheckedChanged copies the given
 * state into the select-all checkbox.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.util.Log;

import com.jalrerel.cn.yjjapp.listener.EmptyShopListener;
import com.jalrerel.cn.yjjapp.data.GoodsInfo;

import java.util.List;

class ShopCarSelectionCallback extends EmptyShopListener {
    @Override
    public void onGoodsLoaded(List<GoodsInfo> cartList) {
        // The total is reset and rebuilt from the whole list on every call rather than adjusted.
        // For example, checked rows of 3 at 20 and 1 at 15 give 75.
        activity.totalPrice = 0;
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).ischeck()) {
                Log.e("选择的商品信息", "数量" + cartList.get(i).getCount() + " 单价" + cartList.get(i).getMenuInfo().getSaleprice());
                int saleprice = cartList.get(i).getMenuInfo().getSaleprice();
                activity.totalPrice += cartList.get(i).getCount() * saleprice;
            }
        }
        activity.totalPriceText.setText(this.activity.currencySymbol + activity.totalPrice);
        Log.e("回掉成功", "price" + activity.totalPrice);
    }

    @Override
    public void onAllCheckedChanged(boolean allChecked) {
        // This uses setChecked rather than a click, so ShopCarSelectAllListener does not fire.
        activity.selectAllCheck.setChecked(allChecked);
    }

    ShopCarSelectionCallback(ActivityShopCar activity) {
        this.activity = activity;
    }

    final ActivityShopCar activity;
}
