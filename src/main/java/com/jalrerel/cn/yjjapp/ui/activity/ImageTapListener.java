/*
 * Tap handler for one gallery page. It returns the page position as the "index" extra with
 * RESULT_OK and finishes the gallery activity, so the launcher must use startActivityForResult to
 * receive it.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrerel.cn.yjjapp.photoview.OnViewTapListener;

class ImageTapListener implements OnViewTapListener
{

    final ImagePagerAdapter adapter;
    final int position;

    ImageTapListener(ImagePagerAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onViewTap(View view, float x, float y)
    {
        Intent data = new Intent();
        data.putExtra("index", position);
        adapter.activity.setResult(Activity.RESULT_OK, data);
        adapter.activity.finish();
    }

}
