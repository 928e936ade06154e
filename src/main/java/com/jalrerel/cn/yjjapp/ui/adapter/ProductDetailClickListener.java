/*
 * Opens the product detail screen from a cart row. It passes a one-item list holding that row's
 * menu item, start index 0, and a true flag.
 */
package com.jalrerel.cn.yjjapp.ui.adapter;

import android.view.View;

import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.ui.activity.ActivityProDedail;

import java.util.ArrayList;
import java.util.List;

class ProductDetailClickListener implements View.OnClickListener {

    final ShopCarGoodsAdapter adapter;
    final int position;

    ProductDetailClickListener(ShopCarGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position=position;
    }

    @Override
    public void onClick(View view) {
        // A fresh single-item list, so the detail screen pages over just this product.
        List<MenuInfo> menuInfos = new ArrayList<MenuInfo>();
        menuInfos.add(adapter.goodsInfos.get(position).getMenuInfo());
        ActivityProDedail.launchFromShopCar(adapter.context, menuInfos, 0, true);
    }
}
