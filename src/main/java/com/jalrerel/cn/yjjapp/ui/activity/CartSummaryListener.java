/*
 * Cart callbacks that keep the cart fragment's footer in step with the goods list. Each load
 * recomputes the total of the checked items, and each all-checked change copies the flag onto the
 * select-all box.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.util.Log;

import com.jalrerel.cn.yjjapp.listener.EmptyShopListener;
import com.jalrerel.cn.yjjapp.data.GoodsInfo;

import java.util.List;

class CartSummaryListener extends EmptyShopListener
{
    final FragmentShopCarpage carpageFragment;

    CartSummaryListener(FragmentShopCarpage carpageFragment)
    {
        this.carpageFragment = carpageFragment;
    }

    @Override
    public void onGoodsLoaded(List<GoodsInfo> list)
    {
        // The total is reset first, so each call sums from scratch instead of adding to the
        // previous result.
        carpageFragment.totalPrice = 0;

        for (int i = 0; i < list.size(); i++)
        {
            if (list.get(i).ischeck())
            {
                Log.e("选择的商品信息", "数量" + list.get(i).getCount() + " " + "单价" + list.get(i).getMenuInfo().getSaleprice());

                // Only checked rows count. For example, 2 items at 15 and 1 item at 30 give a
                // total of 60.
                carpageFragment.totalPrice += list.get(i).getCount() * list.get(i).getMenuInfo().getSaleprice();
            }
        }
        carpageFragment.priceTextView.setText(carpageFragment.currencySymbol + carpageFragment.totalPrice);
        Log.e("回掉成功", "price" + carpageFragment.totalPrice + "");
    }

    @Override
    public void onAllCheckedChanged(boolean isAllChecked)
    {
        carpageFragment.checkAll.setChecked(isAllChecked);
    }
}
