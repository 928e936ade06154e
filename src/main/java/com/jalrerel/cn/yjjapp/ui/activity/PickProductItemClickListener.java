/*
 * Opens ActivityProDedail when an item in the product grid is clicked. The whole product list held
 * since construction is wrapped in a MenuInfo as extra_data, and the clicked position is passed as
 * index.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrerel.cn.yjjapp.data.MenuInfo;

import java.util.List;

class PickProductItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        Intent intent = new Intent(activity, ActivityProDedail.class);
        MenuInfo info = new MenuInfo();
        info.setList(products);
        intent.putExtra("extra_data", info);
        // The position indexes the list passed in extra_data, so that list has to be in the grid's
        // display order.
        intent.putExtra("index", index);
        activity.startActivity(intent);
    }

    PickProductItemClickListener(ActivityPickProducts activity, List products) {
        this.activity = activity;
        this.products = products;
    }

    final ActivityPickProducts activity;
    final List products;
}
