/*
 * Keeps the detail screen's labels in step with the pager. When a page is selected it shows the
 * one-based page number and resets that page's zoom. It also stores the index in currentIndex and
 * copies the style, class, spec, model and price from the matching menuList entry. The two scroll
 * callbacks do nothing.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;

class ProductPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        // Page index 0 is shown by passing 1 to formatTwoDigits.
        activity.navNumText.setText(activity.formatTwoDigits(index + 1));
        activity.fragments.get(index).resetZoom();
        Log.e("d", "d");
        // currentIndex is set before the labels read menuList, and PasswordConfirmListener later
        // uses it to choose the product.
        activity.currentIndex = index;
        activity.styleText.setText(activity.menuList.get(activity.currentIndex).getStyle());
        activity.classNameText.setText(activity.menuList.get(activity.currentIndex).getClassName());
        activity.specText.setText(activity.menuList.get(activity.currentIndex).getSpec());
        activity.modelText.setText(activity.menuList.get(activity.currentIndex).getModel());
        // The price label is the currency symbol followed directly by the sale price.
        activity.priceText.setText(activity.currencySymbol + activity.menuList.get(activity.currentIndex).getSaleprice());
    }

    ProductPageChangeListener(ActivityProDedail activity) {
        this.activity = activity;
    }

    final ActivityProDedail activity;
}
