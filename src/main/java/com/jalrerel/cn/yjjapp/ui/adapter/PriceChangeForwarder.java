/*
 * A shop listener that overrides only the menu-selection callback. It copies the chosen item's
 * sale price into the given row of the detail adapter, reached through the click listener that
 * created it.
 */
package com.jalrerel.cn.yjjapp.ui.adapter;

import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.listener.EmptyShopListener;

class PriceChangeForwarder extends EmptyShopListener {
    final GoodsItemClickListener parent;

    PriceChangeForwarder(GoodsItemClickListener parent) {
        this.parent=parent;
    }

    @Override
    public void onMenuSelected(int position, MenuInfo menuInfo) {
        parent.adapter.updateSalePrice(position, menuInfo);
    }
}
