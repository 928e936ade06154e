package com.jalrerel.cn.yjjapp.photoview;

import android.view.View;

/**
 * Told of a single tap on a PhotoView, with the tap's coordinates in the view.
 */
public interface OnViewTapListener {

    public void onViewTap(View view, float x, float y);

}
