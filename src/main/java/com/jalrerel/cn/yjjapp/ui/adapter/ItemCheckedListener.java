/*
 * Reacts to a cart row's checkbox. It stores the row's checked flag, re-reports the whole list to
 * the shop listener, and tells the listener whether every row is now checked.
 */
package com.jalrerel.cn.yjjapp.ui.adapter;

import android.util.Log;
import android.widget.CompoundButton;

class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ShopCarGoodsAdapter adapter;
    final int position;
    ItemCheckedListener(ShopCarGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position=position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        adapter.goodsInfos.get(position).setIscheck(isChecked);
        Log.e("ischeck", isChecked + "");
        adapter.listener.onGoodsLoaded(adapter.goodsInfos);
        // Unchecking any row clears select-all at once. Checking one scans all rows; with three
        // rows and one still unchecked, false is reported.
        if (!isChecked) {
            adapter.allChecked = false;
            adapter.listener.onAllCheckedChanged(false);
        } else {
            boolean allItemsChecked = true;
            for (int j = 0; j < adapter.goodsInfos.size(); j++) {
                if (!adapter.goodsInfos.get(j).ischeck()) {
                    allItemsChecked = false;
                }
            }
            adapter.listener.onAllCheckedChanged(allItemsChecked);
        }
    }
}
