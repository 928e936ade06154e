package com.jalrerel.cn.yjjapp.ui.adapter;

import android.util.Log;
import android.view.View;

import com.jalrerel.cn.yjjapp.data.GoodsInfo;

import java.util.Calendar;

/**
 * Lowers the row's count by one, then saves and redraws the same way an increase does.
 */
class CountDecreaseListener implements View.OnClickListener {
    final ShopCarGoodsAdapter adapter;
    final int position;
    CountDecreaseListener(ShopCarGoodsAdapter shopCarGoodsAdapter, int i) {
        this.adapter = shopCarGoodsAdapter;
        this.position=i;
    }

    @Override
    public void onClick(View view) {
        // The count never goes below 1; a click when it is 1 does nothing.
        if (adapter.goodsInfos.get(position).getCount() > 1) {
            GoodsInfo goodsInfo = adapter.goodsInfos.get(position);
            int s = goodsInfo.getCount();
            if (s == 1) {
                return;
            }
            s--;
            Calendar calendar = Calendar.getInstance();
            String data = adapter.dateFormat.format(calendar.getTime());
            goodsInfo.setCount(s);
            goodsInfo.setUpdatetime(data);
            adapter.dataManager.updateCartItem(goodsInfo);
            adapter.goodsInfos.get(position).setCount(s);
            adapter.notifyDataSetChanged();
            // As with increases, only checked rows are reported to the listener.
            if (adapter.goodsInfos.get(position).ischeck()) {
                adapter.listener.onGoodsLoaded(adapter.goodsInfos);
                Log.e("选择的商品信息", "数量" + adapter.goodsInfos.get(position).getCount() + " 单价" + adapter.goodsInfos.get(position).getMenuInfo().getSaleprice());
            }
        }
    }
}
