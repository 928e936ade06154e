package com.jalrerel.cn.yjjapp.ui.adapter;

import android.util.Log;
import android.widget.CompoundButton;

/**
 * Keeps each item's check flag in step with its checkbox and reports the whole list on every
 * change.
 */
class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ShopCarGoodsAdapter adapter;
    final int position;
    ItemCheckedListener(ShopCarGoodsAdapter shopCarGoodsAdapter, int i) {
        this.adapter = shopCarGoodsAdapter;
        this.position=i;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        adapter.goodsInfos.get(position).setIscheck(b);
        Log.e("ischeck", b + "");
        adapter.listener.onGoodsLoaded(adapter.goodsInfos);
        // Unchecking clears allChecked and reports false. Checking reports true only when every
        // item is checked, and leaves allChecked unchanged.
        if (!b) {
            adapter.allChecked = false;
            adapter.listener.onLoadingChanged(false);
        } else {
            boolean b1 = true;
            for (int j = 0; j < adapter.goodsInfos.size(); j++) {
                if (adapter.goodsInfos.get(j).ischeck() != true) {
                    b1 = false;
                }
            }
            adapter.listener.onLoadingChanged(b1);
        }
    }
}
