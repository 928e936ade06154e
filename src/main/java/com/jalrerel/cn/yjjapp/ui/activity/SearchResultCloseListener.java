/*
 * Closes the search result screen when its view is clicked, removing it from the back stack.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.view.View;

class SearchResultCloseListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        activity.finish();
    }

    SearchResultCloseListener(ActivitySearchResult activity) {
        this.activity = activity;
    }

    final ActivitySearchResult activity;
}
