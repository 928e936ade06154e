/*
 * Refilters the product grid when a button in the style group is checked. It uses the checked id
 * as an index into products, puts the style and class name in the title, and asks dataManager for
 * matching menus with mode 101. It then hands the result to the adapter and refreshes the grid.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.widget.RadioGroup;

import com.jalrerel.cn.yjjapp.data.MenuInfo;

import java.util.List;

class PickProductCheckListener implements RadioGroup.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(RadioGroup radio, int index) {
        // The checked id is used as a list index, so values outside 0 to size minus 1 are ignored,
        // such as -1 when the group is cleared.
        if (index >= products.size() || index < 0) {
            return;
        }
        int categoryId = ((MenuInfo) products.get(index)).getClassId();
        String styleName = ((MenuInfo) products.get(index)).getClassName();
        activity.titleText.setText(styleName + "-" + activity.className);
        // The probe MenuInfo carries only the class id and the style as the query filter.
        MenuInfo menuInfo = new MenuInfo();
        menuInfo.setClassId(categoryId);
        menuInfo.setStyle(styleName);
        List<MenuInfo> filtered = activity.dataManager.queryMenusByMode(menuInfo, 101);
        activity.adapter.setMenuInfos(filtered);
        activity.adapter.notifyDataSetChanged();
    }

    PickProductCheckListener(ActivityPickProducts activity, List products) {
        this.activity = activity;
        this.products = products;
    }

    final ActivityPickProducts activity;
    final List products;
}
