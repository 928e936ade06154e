/*
 * Pushes the select-all checkbox's state to the cart adapter on each click. The checkbox has
 * already toggled by the time onClick runs, so isChecked gives the new state.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.util.Log;
import android.view.View;

class SelectAllClickListener implements View.OnClickListener
{
    final FragmentShopCarpage carpageFragment;

    SelectAllClickListener(FragmentShopCarpage carpageFragment)
    {
        this.carpageFragment = carpageFragment;
    }

    @Override
    public void onClick(View view)
    {
        carpageFragment.cartAdapter.setAllChecked(carpageFragment.checkAll.isChecked());
        Log.e("点击了全选", "全选状态" + carpageFragment.checkAll.isChecked());
    }
}
