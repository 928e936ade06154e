/*
 * Handles the minus button of a cart row. It lowers the quantity by one, stamps the update time,
 * saves the item to the cart table and redraws the list. It also re-reports the list to the shop
 * listener when the row is checked.
 */
package com.jalrerel.cn.yjjapp.ui.adapter;

import android.util.Log;
import android.view.View;

import com.jalrerel.cn.yjjapp.data.GoodsInfo;

import java.util.Calendar;

class CountDecreaseListener implements View.OnClickListener {
    final ShopCarGoodsAdapter adapter;
    final int position;
    CountDecreaseListener(ShopCarGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position=position;
    }

    @Override
    public void onClick(View view) {
        // A quantity of 1 is the floor: 3 becomes 2, 2 becomes 1, and 1 stays 1 with nothing saved
        // or redrawn.
        if (adapter.goodsInfos.get(position).getCount() > 1) {
            GoodsInfo goodsInfo = adapter.goodsInfos.get(position);
            int count = goodsInfo.getCount();
            if (count == 1) {
                return;
            }
            count--;
            Calendar calendar = Calendar.getInstance();
            // The time is formatted as yyyy-MM-dd HH:mm:ss by the formatter the adapter shares
            // with the increase handler.
            String data = adapter.dateFormat.format(calendar.getTime());
            goodsInfo.setCount(count);
            goodsInfo.setUpdatetime(data);
            adapter.dataManager.updateCartItem(goodsInfo);
            adapter.goodsInfos.get(position).setCount(count);
            adapter.notifyDataSetChanged();
            // Only checked rows count toward the selection the listener receives, so unchecked
            // rows change silently.
            if (adapter.goodsInfos.get(position).ischeck()) {
                adapter.listener.onGoodsLoaded(adapter.goodsInfos);
                Log.e("选择的商品信息", "数量" + adapter.goodsInfos.get(position).getCount() + " 单价" + adapter.goodsInfos.get(position).getMenuInfo().getSaleprice());
            }
        }
    }
}
