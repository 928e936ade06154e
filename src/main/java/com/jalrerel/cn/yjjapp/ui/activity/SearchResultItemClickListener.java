/*
 * Opens ActivityProDedail for one tapped search result. The hit is wrapped alone in a list inside
 * a MenuInfo and passed as extra_data, with index 0 and isshopcar set to true.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrerel.cn.yjjapp.data.MenuInfo;

import java.util.ArrayList;
import java.util.List;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List pendingList = new ArrayList();
        pendingList.add(activity.results.get(position));
        Intent intent = new Intent(activity, ActivityProDedail.class);
        MenuInfo info = new MenuInfo();
        info.setList(pendingList);
        intent.putExtra("extra_data", info);
        // Index is 0 because the passed list holds only the tapped item.
        intent.putExtra("index", 0);
        intent.putExtra("isshopcar", true);
        activity.startActivity(intent);
    }

    SearchResultItemClickListener(ActivitySearchResult activity) {
        this.activity = activity;
    }

    final ActivitySearchResult activity;
}
