/*
 * Handles the plus button of a cart row. It adds one to the quantity with no upper limit, stamps
 * the update time, saves the item through the adapter's database helper and redraws the list.
 */
package com.jalrerel.cn.yjjapp.ui.adapter;

import android.util.Log;
import android.view.View;

import com.jalrerel.cn.yjjapp.data.GoodsInfo;

import java.util.Calendar;

class CountIncreaseListener implements View.OnClickListener {
    final ShopCarGoodsAdapter adapter;
    final int position;

    CountIncreaseListener(ShopCarGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position=position;
    }

    @Override
    public void onClick(View view) {
        GoodsInfo goodsInfo = adapter.goodsInfos.get(position);
        int count = goodsInfo.getCount();
        // No cap is applied, so for example 5 becomes 6 on each click.
        count++;
        Calendar calendar = Calendar.getInstance();
        String data = adapter.dateFormat.format(calendar.getTime());
        goodsInfo.setCount(count);
        goodsInfo.setUpdatetime(data);
        adapter.goodsInfos.get(position).setCount(count);
        adapter.dataManager.updateCartItem(goodsInfo);
        adapter.notifyDataSetChanged();
        // The listener is told only for checked rows, since only those feed the selected-goods
        // summary.
        if (adapter.goodsInfos.get(position).ischeck()) {
            adapter.listener.onGoodsLoaded(adapter.goodsInfos);
            Log.e("选择的商品信息", "数量" + adapter.goodsInfos.get(position).getCount() + " 单价" + adapter.goodsInfos.get(position).getMenuInfo().getSaleprice());
        }
    }
}
