/*
 * On a click, passes the select-all checkbox's state to the cart adapter's setAllChecked. The
 * state is read after the click has already toggled the box.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.util.Log;
import android.view.View;

class ShopCarSelectAllListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        activity.cartAdapter.setAllChecked(activity.selectAllCheck.isChecked());
        Log.e("点击了全选", "全选状态" + activity.selectAllCheck.isChecked());
    }

    ShopCarSelectAllListener(ActivityShopCar activity) {
        this.activity = activity;
    }

    final ActivityShopCar activity;
}
