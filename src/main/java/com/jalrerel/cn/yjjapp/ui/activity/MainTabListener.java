/*
 * Moves the main pager to the page that matches the checked bottom tab: products goes to 2, shop
 * car to 3, brand to 1 and any other id to 0.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.widget.RadioGroup;

import com.jalrerel.cn.sdjjapp.R;

class MainTabListener implements RadioGroup.OnCheckedChangeListener
{
    final MainActivity mainActivity;

    MainTabListener(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId)
    {
        int fragmentIndex = 0;
        switch (checkedId)
        {
            case R.id.btn_products:
                fragmentIndex = 2;
                break;
            case R.id.btn_shopcar:
                fragmentIndex = 3;
                break;
            case R.id.btn_brand:
                fragmentIndex = 1;
                break;
        }
        // The bound check skips the move when too few fragments exist; for example, index 3 with
        // only three fragments is ignored.
        if (fragmentIndex < mainActivity.fragments.size())
        {
            mainActivity.mainPager.setCurrentItem(fragmentIndex);
        }
    }
}
